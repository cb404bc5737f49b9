/*
 * Draws a fraction. The first child is rendered and shrunk to 80% as the numerator, and the second
 * child is rendered unscaled as the denominator. A rotated line bitmap separates the two. Both
 * parts are centred horizontally in a bitmap as wide as the wider of them, and the baseline
 * follows the denominator's own baseline.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public final class FractionElement extends BitmapRenderer {

    public FractionElement(CharSequence s) {
        super(s);
    }

    @Override
    public final Bitmap renderBitmap(Paint paint, boolean measureOnly) {
        // renderDefault is used here instead of render(paint, measureOnly), so measureOnly is not
        // passed on to these children.
        Bitmap numerator = ((BitmapRenderer) firstChild).renderDefault(paint);
        Bitmap denominator = ((BitmapRenderer) firstChild.getNextSibling())
                .renderDefault(paint);
        Matrix matrix = new Matrix();
        matrix.postScale(0.8f, 0.8f);
        Bitmap bmpA = Bitmap.createBitmap(numerator, 0, 0,
                numerator.getWidth(), numerator.getHeight(), matrix, true);
        int width = Math.max(bmpA.getWidth(), denominator.getWidth());
        Bitmap line = AppUtils.createLineBitmap(width, TOP_MARGIN, LINE_WIDTH,
                paint);
        Matrix m = new Matrix();
        m.postRotate(90f);
        // Rotating by 90 degrees swaps the line bitmap's width and height. The rotated height is
        // the gap counted in totalHeight.
        line = Bitmap.createBitmap(line, 0, 0, line.getWidth(), line.getHeight(),
                m, true);
        int totalHeight = bmpA.getHeight() + line.getHeight() + denominator.getHeight();
        Bitmap result = Bitmap.createBitmap(width, totalHeight, Config.ARGB_4444);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bmpA, (width - bmpA.getWidth()) / 2, 0, paint);
        canvas.drawBitmap(denominator,
                (width - denominator.getWidth()) / 2, totalHeight
                        - denominator.getHeight(), paint);
        canvas.drawBitmap(line, (width - line.getWidth()) / 2,
                bmpA.getHeight(), paint);
        // offset is the denominator's top row, so adding its baseline puts this baseline on the
        // denominator's text line. For example, totalHeight 60 with a denominator 20 tall and
        // baseline 15 gives 40 + 15 = 55.
        int offset = result.getHeight() - denominator.getHeight();
        baseline = offset + ((BitmapRenderer) firstChild.getNextSibling()).baseline;
        bmpA.recycle();
        line.recycle();
        denominator.recycle();
        return result;
    }

}
