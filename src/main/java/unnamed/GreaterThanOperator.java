/*
 * Lays two children side by side on a shared baseline and draws ">" in a gap as wide as that sign.
 * The baseline is the larger child baseline, and each child is offset down by the difference from
 * its own. The result is as tall as the highest part above plus the deepest part below. The child
 * bitmaps are recycled afterwards.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public final class GreaterThanOperator extends BitmapRenderer {

    public GreaterThanOperator(CharSequence s) {
        super(s);
    }

    @Override
    public final Bitmap renderBitmap(Paint p, boolean computeSize) {

        Bitmap lhsBitmap = ((BitmapRenderer)firstChild).render(p, computeSize);
        Bitmap rhsBitmap = ((BitmapRenderer)firstChild.getNextSibling()).render(p, computeSize);
        //set the Baseline
        int lhs = ((BitmapRenderer)firstChild).baseline;
        int rhs = ((BitmapRenderer)firstChild.getNextSibling()).baseline;
        int topHeight = Math.max(lhs, rhs) + Math.max(
                lhsBitmap.getHeight() - lhs,
                rhsBitmap.getHeight() - rhs
        );
        float spaceWidth = p.measureText(">");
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
        // The sign is centred in the gap and drawn TOP_MARGIN/4 below the shared baseline.
        c.drawText(">", lhsBitmap.getWidth() + spaceWidth*.5f, baseline + TOP_MARGIN /4, p);

        lhsBitmap.recycle();
        rhsBitmap.recycle();

        return child;
    }
}
