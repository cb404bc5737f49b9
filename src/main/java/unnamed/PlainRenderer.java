/*
 * Passes its single child's bitmap and baseline through unchanged.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Paint;

/**
 * This class wraps bitmap with nothing.
 */
public final class PlainRenderer extends BitmapRenderer
{
	/**
	 * The child's bitmap object is returned as is and not recycled, so the caller owns it.
	 */
	@Override
	protected final Bitmap renderBitmap(Paint paint, boolean reverse)
	{
		Bitmap bitmap = ((BitmapRenderer)firstChild)
				.render(paint, reverse);
		baseline = ((BitmapRenderer)firstChild).getBaseline();
		return bitmap;
	}

	public PlainRenderer(CharSequence source)
	{
		super(source);
	}
}
