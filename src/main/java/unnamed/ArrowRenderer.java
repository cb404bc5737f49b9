/*
 * Draws its single child's bitmap with a right-pointing arrow beneath it, adding WIDTH + 3 rows
 * below the child for the shaft and the head.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public final class ArrowRenderer extends BitmapRenderer
{
	public ArrowRenderer(CharSequence source)
	{
		super(source);
	}

	@Override
	public final Bitmap renderBitmap(Paint paint, boolean reverse)
	{
		int WIDTH = 4;
		Bitmap a = ((BitmapRenderer)firstChild)
				.render(paint, reverse);
		Bitmap b = Bitmap.createBitmap(a.getWidth(), a.getHeight()
				+ ((WIDTH + 3)), Bitmap.Config.ARGB_4444);
		Canvas canvas = new Canvas(b);
		canvas.drawBitmap(a, 0, 0, paint);
		// The shaft runs 3 pixels below the child and is inset 3 pixels at each end; the next two
		// strokes form the head, which meets the shaft's row at the right edge.
		canvas.drawLine(WIDTH - 1, a.getHeight() + (WIDTH - 1), b.getWidth()
				- (WIDTH - 1), a.getHeight() + (WIDTH - 1), paint);
		canvas.drawLine(b.getWidth() - (WIDTH + 1), a.getHeight() + 0, b.getWidth(),
				a.getHeight() + (WIDTH - 1), paint);
		canvas.drawLine(b.getWidth() - (WIDTH + 1), a.getHeight() + (WIDTH + 2),
				b.getWidth(), a.getHeight() + (WIDTH - 1), paint);
		// With WIDTH 4 the bitmap is the child's height + 7, so the baseline is the child's height
		// + 4, one row below the shaft.
		baseline = b.getHeight()-WIDTH+1;
		a.recycle();
		return b;
	}
}
