/*
 * Lays out a sum. It renders the first two child nodes and places them side by side on one shared
 * baseline. A plus sign is drawn in the gap between them, and that shared baseline is recorded for
 * the parent's layout.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Paint;

public final class AddElement extends BitmapRenderer {

    public AddElement(CharSequence cs) {
        super(cs);
    }

    @Override
    public final Bitmap renderBitmap(Paint paint, boolean measureOnly) {
        Bitmap a = ((BitmapRenderer) firstChild).render(paint, measureOnly);
        Bitmap b = ((BitmapRenderer) firstChild.getNextSibling()).render(paint,
                measureOnly);
        int aBase = ((BitmapRenderer) firstChild).baseline;
        int bBase = ((BitmapRenderer) firstChild.getNextSibling()).baseline;
        // The height is the tallest part above the baseline plus the deepest part below it. For
        // example, a 30 tall with baseline 20 and b 20 tall with baseline 10 give 20 + max(10, 10)
        // = 30.
        int height = Math.max(aBase, bBase)
                + Math.max((a.getHeight() - aBase), (b.getHeight() - bBase));
        float plusWidth = paint.measureText("+");
        Bitmap result = Bitmap.createBitmap((int)(a.getWidth() + b.getWidth() + plusWidth),
                height, Config.ARGB_4444);
        baseline = Math.max(aBase, bBase);
        Canvas canvas = new Canvas(result);
        // Each child is moved down by the difference between the shared baseline and its own
        // baseline, so both baselines land on the same row.
        canvas.drawBitmap(a, 0, this.baseline - aBase, paint);
        canvas.drawBitmap(b, a.getWidth() + plusWidth, baseline - bBase, paint);
        canvas.drawText("+", a.getWidth() + (plusWidth * 0.5f),
                baseline + TOP_MARGIN / 4, paint);
        a.recycle();
        b.recycle();
        return result;
    }

}
