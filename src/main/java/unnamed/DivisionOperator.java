/*
 * Lays two children side by side on a shared baseline, with a gap as wide as the division sign in
 * which the sign is drawn. Each child is shifted down by the difference between the larger
 * baseline and its own, so the baselines line up. The child bitmaps are recycled after use.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public final class DivisionOperator extends BitmapRenderer {

    public DivisionOperator(CharSequence s) {
        super(s);
    }

    @Override
    public final Bitmap renderBitmap(Paint p, boolean computeSize) {

        Bitmap lhsBitmap = ((BitmapRenderer)firstChild).render(p, computeSize);
        Bitmap rhsBitmap = ((BitmapRenderer)firstChild.getNextSibling()).render(p, computeSize);

        int lhs = ((BitmapRenderer)firstChild).baseline;
        int rhs = ((BitmapRenderer)firstChild.getNextSibling()).baseline;
        int topHeight = Math.max(lhs, rhs) + Math.max(
                lhsBitmap.getHeight() - lhs,
                rhsBitmap.getHeight() - rhs
        );

        // need to draw a division sign in between
        float spaceWidth = p.measureText("\u00F7");

        // The width truncates the fractional sign width: children 30 and 20 px wide with a 12.6 px
        // sign give 62.
        Bitmap child = Bitmap.createBitmap(
                (int) (lhsBitmap.getWidth() + rhsBitmap.getWidth() + spaceWidth),
                topHeight,
                Bitmap.Config.ARGB_4444
        );


        baseline = Math.max(lhs, rhs);
        Canvas c = new Canvas(child);
        // draw children
        c.drawBitmap(lhsBitmap, 0, baseline - lhs, p);
        c.drawBitmap(rhsBitmap, lhsBitmap.getWidth() + spaceWidth, baseline - rhs, p);
        // The sign is centred in the gap horizontally and drawn TOP_MARGIN/4 below the shared
        // baseline.
        c.drawText("\u00F7", lhsBitmap.getWidth() + spaceWidth*.5f, baseline + TOP_MARGIN /4, p);

        lhsBitmap.recycle();
        rhsBitmap.recycle();

        return child;
    }
}
