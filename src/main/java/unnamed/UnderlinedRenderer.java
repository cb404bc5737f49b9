/*
 * Stacks two children, each centred, with a pair of full-width lines in the gap between them; the
 * result is 2 × SPACING wider than the wider child.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public final class UnderlinedRenderer extends BitmapRenderer
{
	public UnderlinedRenderer(CharSequence source)
	{
		super(source);
	}

	@Override
	protected final Bitmap renderBitmap(Paint paint, boolean reverse)
	{
		// With LINE_WIDTH 2 the gap is 6. For a first child 30 tall, the lines sit at y 30 and 36,
		// the second child starts at 38, and the baseline is 30 + 2 + 3 = 35.
		int LINE_DISTANCE = LINE_WIDTH * 3;
		Bitmap a = ((BitmapRenderer)firstChild)
				.render(paint, reverse);
		Bitmap c = ((BitmapRenderer)firstChild.getNextSibling())
				.render(paint, reverse);
		Bitmap b = Bitmap.createBitmap(Math.max(a.getWidth(), c.getWidth()) + SPACING * 2,
				a.getHeight() + c.getHeight() +
				LINE_WIDTH + LINE_DISTANCE,
				Bitmap.Config.ARGB_4444);
		Canvas canvas = new Canvas(b);
		canvas.drawBitmap(a, (b.getWidth() - a.getWidth()) / 2, 0, paint);
		canvas.drawBitmap(c, (b.getWidth() - c.getWidth()) / 2,
				a.getHeight() + LINE_WIDTH + LINE_DISTANCE, paint);
		// Draw actual line.
		baseline = a.getHeight() + LINE_WIDTH + LINE_DISTANCE / 2;
		// The lines run at the first child's bottom edge and LINE_DISTANCE below it, across the
		// whole width including the side spacing.
		canvas.drawLine(0, a.getHeight(), b.getWidth(), a.getHeight(), paint);
		canvas.drawLine(0, a.getHeight() + LINE_DISTANCE, b.getWidth(),
				a.getHeight() + LINE_DISTANCE, paint);
		// Recycle.
		a.recycle();
		c.recycle();
		return b;
	}
}
