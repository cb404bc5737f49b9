/*
 * Lays two children side by side on a shared baseline and draws "=" in the gap between them. The
 * gap is measured from "+", not from "=". Each child is shifted down by the difference between the
 * larger baseline and its own. The child bitmaps are recycled after being drawn.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public final class EqualsOperator extends BitmapRenderer {

    public EqualsOperator(CharSequence s) {
        super(s);
    }

    @Override
    public final Bitmap renderBitmap(Paint p, boolean computeSize) {

        Bitmap lhsBitmap = ((BitmapRenderer)firstChild).render(p, computeSize);
        Bitmap rhsBitmap = ((BitmapRenderer)firstChild.getNextSibling()).render(p, computeSize);

        int lhs = ((BitmapRenderer)firstChild).baseline;
        int rhs = ((BitmapRenderer)firstChild.getNextSibling()).baseline;
        // The height is the larger baseline plus the larger depth below it: baselines 12 and 8
        // with heights 20 and 22 give 12 + max(8, 14) = 26.
        int topHeight = Math.max(lhs, rhs) + Math.max(
                lhsBitmap.getHeight() - lhs,
                rhsBitmap.getHeight() - rhs
        );

        float spaceWidth = p.measureText("+");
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
        c.drawText("=", lhsBitmap.getWidth() + spaceWidth*.5f, baseline + TOP_MARGIN /4, p);

        lhsBitmap.recycle();
        rhsBitmap.recycle();

        return child;
    }
}
