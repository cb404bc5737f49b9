/*
 * Stacks its first child above a rotated line bitmap, which sits above its second child shrunk to
 * 80%, all centred within the widest part's width.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public final class RotatedRenderer extends BitmapRenderer
{
	public RotatedRenderer(CharSequence source)
	{
		super(source);
	}

	@Override
	public final Bitmap renderBitmap(Paint paint, boolean reversed)
	{
		// Both children use renderDefault, so they render in black whatever the reversed flag
		// says.
		Bitmap a2 =
				((BitmapRenderer)firstChild)
					.renderDefault(paint);
		Bitmap a4 =
				((BitmapRenderer)firstChild.getNextSibling())
					.renderDefault(paint);
		Matrix matrix = new Matrix();
		// At 0.8 a 100 × 50 bitmap becomes 80 × 40, with filtering on.
		matrix.postScale(0.8f, 0.8f);
		Bitmap a1 = Bitmap.createBitmap(a4, 0, 0, a4.getWidth(),
				a4.getHeight(), matrix, true);
		int width = Math.max(a2.getWidth(), a1.getWidth());
		Bitmap a3 = AppUtils.createLineBitmap(width, TOP_MARGIN, LINE_WIDTH, paint);
		Matrix rotate = new Matrix();
		rotate.postRotate(-90);
		// Rotating by -90 degrees swaps the line bitmap's width and height, so the gap it fills
		// between the children equals its width before rotation.
		a3 = Bitmap.createBitmap(a3, 0, 0, a3.getWidth(),
				a3.getHeight(), rotate, true);
		Bitmap b = Bitmap.createBitmap(width,
				a2.getHeight() + a3.getHeight() + a1.getHeight(),
				Bitmap.Config.ARGB_4444);
		Canvas c = new Canvas(b);
		c.drawBitmap(a2, (b.getWidth() - a2.getWidth()) / 2, 0, paint);
		c.drawBitmap(a1, (b.getWidth() - a1.getWidth()) / 2, b.getHeight() - a1.getHeight(), paint);
		c.drawBitmap(a3, (b.getWidth() - a3.getWidth()) / 2, a2.getHeight(), paint);
		// The first child is drawn at y = 0, so its baseline carries over unchanged.
		baseline = ((BitmapRenderer)firstChild).getBaseline();
		// Recycle.
		a2.recycle();
		a3.recycle();
		a1.recycle();
		return b;
	}
}
