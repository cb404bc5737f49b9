/*
 * Draws its single child with one line beneath it, adding LINE_DISTANCE + 3 (7) rows below the
 * child.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public final class SingleUnderlineRenderer extends BitmapRenderer
{
	public SingleUnderlineRenderer(CharSequence source)
	{
		super(source);
	}

	@Override
	public final Bitmap renderBitmap(Paint paint, boolean reverse)
	{
		int LINE_DISTANCE = 4;
		Bitmap a = ((BitmapRenderer)firstChild)
				.render(paint, reverse);
		int old = a.getHeight();
		Bitmap b = Bitmap.createBitmap(a.getWidth(), a.getHeight() + (LINE_DISTANCE + 3),
				Bitmap.Config.ARGB_4444);
		Canvas canvas = new Canvas(b);
		canvas.drawBitmap(a, 0, 0, paint);
		// The line lies 3 rows below the child and is inset 3 pixels from each side.
		canvas.drawLine(LINE_DISTANCE - 1, old + (LINE_DISTANCE - 1), b.getWidth()
				- (LINE_DISTANCE - 1), old + (LINE_DISTANCE - 1), paint);
		// The child sits at y = 0, so its baseline carries over unchanged.
		baseline = ((BitmapRenderer)firstChild).getBaseline();
		a.recycle();
		return b;
	}
}
