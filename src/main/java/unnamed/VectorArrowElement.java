/*
 * Draws a rightward arrow above the first child. The child sits 7 pixels down in a bitmap 7 pixels
 * taller. A line at row 3 is inset 3 pixels from each side, and two strokes from rows 0 and 6 meet
 * at the right edge to form the head. The baseline is set 3 rows below the child's own baseline.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Paint;

public final class VectorArrowElement extends BitmapRenderer {

    public VectorArrowElement(CharSequence s) {
        super(s);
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
        canvas.drawLine(result.getWidth() - 5, 0, result.getWidth(), 3, paint);
        canvas.drawLine(result.getWidth() - 5, 6, result.getWidth(), 3, paint);
        baseline = 3 + ((BitmapRenderer) firstChild).baseline;
        original.recycle();
        return result;
    }

}
