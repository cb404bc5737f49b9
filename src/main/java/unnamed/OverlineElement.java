/*
 * Draws a horizontal line above the first child. The child is placed 7 pixels down in a bitmap 7
 * pixels taller, and a line is drawn at row 3, inset 3 pixels from each side. The baseline moves
 * down by the same 7 pixels.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Paint;

public final class OverlineElement extends BitmapRenderer {

    public OverlineElement(CharSequence cs) {
        super(cs);
    }

    @Override
    public final Bitmap renderBitmap(Paint paint, boolean measureOnly) {
        Bitmap original = ((BitmapRenderer) firstChild).render(paint, measureOnly);
        Bitmap result = Bitmap.createBitmap(original.getWidth() , original.getHeight() + 7,
                Config.ARGB_4444);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(original, 0f, result.getHeight() - original.getHeight(),
                paint);
        canvas.drawLine(3, 3, result.getWidth() - 3, 3, paint);
        baseline = 7 + ((BitmapRenderer) firstChild).baseline;
        original.recycle();
        return result;
    }

}
