/*
 * Draws its single child's bitmap with a shallow arc above it, in a bitmap 7 pixels taller than
 * the child.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public final class ArcRenderer extends BitmapRenderer
{
	public ArcRenderer(CharSequence source)
	{
		super(source);
	}

	@Override
	public final Bitmap renderBitmap(Paint paint, boolean reversed)
	{
		int LINE_DISTANCE = 4;

		Bitmap a = ((BitmapRenderer)firstChild)
				.render(paint, reversed);

		Bitmap b = Bitmap.createBitmap(a.getWidth(), a.getHeight()
				+ (LINE_DISTANCE + 3),
				Bitmap.Config.ARGB_4444);
		Canvas canvas = new Canvas(b);
		// The child is drawn flush with the bottom, so the 7 added rows end up on top, where the
		// arc goes.
		canvas.drawBitmap(a, 0, b.getHeight() - a.getHeight(), paint);

		RectF tmp = new RectF(2, 1, b.getWidth()
				- 2, 1 + 15);

		// The stroke style is saved and put back so the caller's paint leaves this method as it
		// came in.
		Paint.Style style = paint.getStyle();
		paint.setStyle(Paint.Style.STROKE);
		// Angles run clockwise from 3 o'clock, so starting at -160 and sweeping 140 ends at -20,
		// which traces the upper part of the oval.
		canvas.drawArc(tmp, -160, 140, false, paint);
		paint.setStyle(style);

		baseline = ((BitmapRenderer)firstChild).getBaseline() + 3;
		a.recycle();
		return b;
	}
}
