/*
 * Stacks its first child above its second child scaled to 60%, and centres whichever of the two is
 * narrower.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public final class ScaledPairRenderer extends BitmapRenderer
{
	public ScaledPairRenderer(CharSequence source)
	{
		super(source);
	}

	@Override
	public final Bitmap renderBitmap(Paint paint, boolean reverse)
	{
		Bitmap a1 = ((BitmapRenderer)firstChild)
				.render(paint, reverse);
		Bitmap a2 = ((BitmapRenderer)firstChild.getNextSibling())
				.render(paint, reverse);
		Matrix matrix = new Matrix();
		matrix.postScale(0.6f, 0.6f);
		a2 = Bitmap.createBitmap(a2, 0, 0, a2.getWidth(), a2.getHeight(), matrix,
				true);
		Bitmap b = Bitmap.createBitmap(Math.max(
				a1.getWidth(), a2.getWidth()),
				a1.getHeight() + a2.getHeight(),
				Bitmap.Config.ARGB_4444);
		Canvas canvas = new Canvas(b);
		// PADDING centres the narrower bitmap. With a1 100 wide and a2 scaled to 60, PADDING is
		// 20, so a1 goes at 0 and a2 at 20. Equal widths give 0 for both.
		final int PADDING = (b.getWidth() - Math.min(a1.getWidth(), a2.getWidth())) / 2;
		canvas.drawBitmap(a1, a1.getWidth() > a2.getWidth() ? 0 : PADDING, 0, paint);
		canvas.drawBitmap(a2, a1.getWidth() < a2.getWidth() ? 0 : PADDING, a1.getHeight(), paint);
		// The baseline is half the total height, not taken from either child.
		baseline = b.getHeight()/2;
		a1.recycle();
		a2.recycle();
		return b;
	}
}
