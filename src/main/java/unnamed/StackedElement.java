/*
 * Stacks two children. The first is centred on top, and the second is centred below it after a
 * LINE_WIDTH gap, with SPACING added on both sides. An arrow is drawn along the top child's lower
 * edge: a horizontal line with two short strokes meeting at its right end. The baseline is set 3
 * rows below the top child.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Paint;

public final class StackedElement extends BitmapRenderer {

	public StackedElement(CharSequence cs) {
		super(cs);
	}

	@Override
	protected final Bitmap renderBitmap(Paint paint, boolean measureOnly) {
		Bitmap topElement = ((BitmapRenderer) firstChild).render(paint,
				measureOnly);
		Bitmap bottomElement = ((BitmapRenderer) firstChild.getNextSibling())
				.render(paint, measureOnly);
		Bitmap result = Bitmap.createBitmap(
				Math.max(topElement.getWidth(), bottomElement.getWidth())
						+ SPACING * 2,
				topElement.getHeight() + bottomElement.getHeight()
						+ LINE_WIDTH, Config.ARGB_4444);
		Canvas canvas = new Canvas(result);
		canvas.drawBitmap(topElement,
				(result.getWidth() - topElement.getWidth()) / 2, 0, paint);
		canvas.drawBitmap(bottomElement,
				(result.getWidth() - bottomElement.getWidth()) / 2,
				topElement.getHeight() + LINE_WIDTH, paint);
		// height is three rows above the top child's lower edge. The line at height + 3 therefore
		// lies on that edge, and the head strokes start 3 rows above and 3 rows below it.
		int height = topElement.getHeight() - 3;
		canvas.drawLine(3, height + 3, result.getWidth() - 3, height + 3, paint);
		canvas.drawLine(result.getWidth() - 5, height + 0, result.getWidth(),
				height + 3, paint);
		canvas.drawLine(result.getWidth() - 5, height + 6, result.getWidth(),
				height + 3, paint);
		baseline = 3 + topElement.getHeight();
		topElement.recycle();
		bottomElement.recycle();
		return result;
	}

}
