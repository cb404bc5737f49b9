/*
 * Lays out a difference. Both children are aligned on the larger of their baselines, and the
 * second follows the first after a gap as wide as "-". The minus sign is drawn in the middle of
 * that gap, and the shared baseline is recorded for the parent.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Paint;

public final class SubtractElement extends BitmapRenderer {

    public SubtractElement(CharSequence cs) {
        super(cs);
    }

    @Override
    public final Bitmap renderBitmap(Paint paint, boolean measureOnly) {
        Bitmap a = ((BitmapRenderer) firstChild).render(paint, measureOnly);
        Bitmap b = ((BitmapRenderer) firstChild.getNextSibling()).render(paint,
                measureOnly);
        int aBase = ((BitmapRenderer) firstChild).baseline;
        int bBase = ((BitmapRenderer) firstChild.getNextSibling()).baseline;
        int topPadding = Math.max(aBase, bBase);
        // bottomPadding is the deepest extent below the baseline. For example, a 24 tall with
        // baseline 18 and b 30 tall with baseline 20 give top 20, bottom max(6, 10) = 10 and
        // height 30.
        int bottomPadding = Math.max((a.getHeight() - aBase), (b.getHeight() - bBase));
        int height = topPadding + bottomPadding;
        float minusWidth = paint.measureText("-");
        Bitmap result = Bitmap.createBitmap((int)(a.getWidth() + b.getWidth() + minusWidth),
                height, Config.ARGB_4444);
        baseline = topPadding;
        Canvas canvas = new Canvas(result);
        // this.baseline and baseline name the same field. Each child is offset by topPadding minus
        // its own baseline.
        canvas.drawBitmap(a, 0, this.baseline - aBase, paint);
        canvas.drawBitmap(b, a.getWidth() + minusWidth, baseline - bBase, paint);
        canvas.drawText("-", a.getWidth() + (minusWidth * 0.5f),
                baseline + TOP_MARGIN / 4, paint);
        a.recycle();
        b.recycle();
        return result;
    }

}
