/*
 * Lays two children side by side on a shared baseline and draws a middle dot in the gap between
 * them. The gap's width is measured from "+". Each child is shifted down so the baselines meet,
 * and the result is as tall as the highest part above plus the deepest part below. The child
 * bitmaps are recycled afterwards.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public final class MiddleDotOperator extends BitmapRenderer {

    public MiddleDotOperator(CharSequence s) {
        super(s);
    }

    @Override
    public final Bitmap renderBitmap(Paint p, boolean computeSize) {
        Bitmap lhsBitmap = ((BitmapRenderer)firstChild).render(p, computeSize);
        Bitmap rhsBitmap = ((BitmapRenderer)firstChild.getNextSibling()).render(p, computeSize);
        //set the Baseline
        int lhs = ((BitmapRenderer)firstChild).baseline;
        int rhs = ((BitmapRenderer)firstChild.getNextSibling()).baseline;
        baseline = lhs > rhs ? lhs : rhs;
        int topHeight = baseline + Math.max(
                lhsBitmap.getHeight() - lhs,
                rhsBitmap.getHeight() - rhs
        );
        float spaceWidth = p.measureText("+");
        Bitmap child = Bitmap.createBitmap(
                (int) (lhsBitmap.getWidth() + rhsBitmap.getWidth() + spaceWidth),
                topHeight,
                Bitmap.Config.ARGB_4444
        );
        Canvas c = new Canvas(child);
        // draw children
        c.drawBitmap(lhsBitmap, 0, baseline - lhs, p);
        c.drawBitmap(rhsBitmap, lhsBitmap.getWidth() + spaceWidth, baseline - rhs, p);
        // The dot is centred in the gap and drawn TOP_MARGIN/4 below the shared baseline.
        c.drawText("\u00B7", lhsBitmap.getWidth() + spaceWidth*.5f, baseline + TOP_MARGIN /4, p);

        lhsBitmap.recycle();
        rhsBitmap.recycle();

        return child;
    }
}
