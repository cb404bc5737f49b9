/*
 * Stacks two children, each centred, with a pair of opposing arrows between them: the upper line
 * points right and the lower line points left.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public final class BracketedRenderer extends BitmapRenderer
{
	@Override
	protected final Bitmap renderBitmap(Paint paint, boolean reverse)
	{

		final int SPACING = BitmapRenderer.SPACING * 2;
		final int DIRECTION = 7;
		final int TAIL_ADJUST = 6;
		final int HEAD_ADJUST = 3;

		Bitmap a1 = ((BitmapRenderer)firstChild)
				.render(paint, reverse);
		Bitmap a2 = ((BitmapRenderer)firstChild.getNextSibling())
				.render(paint, reverse);
		// The width adds 2 × SPACING to the wider child, and the height adds 2 × DIRECTION (14 px)
		// between the two children to make room for the arrows.
		Bitmap b = Bitmap.createBitmap(Math.max(a1.getWidth(), a2.getWidth()) + SPACING,
				a1.getHeight() + a2.getHeight() + DIRECTION + DIRECTION,
				Bitmap.Config.ARGB_4444);
		Canvas canvas = new Canvas(b);

		canvas.drawBitmap(a1, (b.getWidth() - a1.getWidth()) / 2, 0, null);
		canvas.drawBitmap(a2, (b.getWidth() - a2.getWidth()) / 2, a1.getHeight() + DIRECTION + DIRECTION, null);
		// Both lines run from x = 3 to width − 3, since width − TAIL_ADJUST + HEAD_ADJUST is width
		// − 3, and sit 2 px above and below the gap's middle at a1's height + 7.
		canvas.drawLine(HEAD_ADJUST, a1.getHeight() + DIRECTION - 2, b.getWidth() - TAIL_ADJUST + HEAD_ADJUST, a1.getHeight() + DIRECTION
				- 2, paint);
		canvas.drawLine(HEAD_ADJUST, a1.getHeight() + DIRECTION + 2, b.getWidth() - TAIL_ADJUST + HEAD_ADJUST, a1.getHeight() + DIRECTION
				+ 2, paint);
		// This head stroke rises to the upper line's right end. The next stroke starts at (8, a1's
		// height + 14), because DIRECTION / 7 is 1, and forms the lower line's left head.
		canvas.drawLine(b.getWidth() - TAIL_ADJUST + HEAD_ADJUST - 5, a1.getHeight(), b.getWidth() - TAIL_ADJUST + HEAD_ADJUST, a1.getHeight() + DIRECTION
				- 2, paint);
		canvas.drawLine(DIRECTION + 1,
				a1.getHeight() + DIRECTION + DIRECTION - DIRECTION / 7 + 1,
				HEAD_ADJUST,
				a1.getHeight() + DIRECTION + 2,
				paint);
		// The baseline lies midway between the two lines.
		baseline = a1.getHeight() + DIRECTION;
		a1.recycle();
		a2.recycle();
		return b;
	}

	public BracketedRenderer(CharSequence source)
	{
		super(source);
	}
}
