/*
 * Joins two children edge to edge with no gap, aligning their baselines. The result's baseline is
 * the larger child baseline; the other child is pushed down by the difference.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public final class HorizontalConcat extends BitmapRenderer {

    public HorizontalConcat(CharSequence s) {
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
        // For baselines 10 and 16 and heights 20 and 18, the height is 16 + max(10, 2) = 26, and
        // the left child is drawn 6 px down.
        int topHeight = baseline + Math.max(
                lhsBitmap.getHeight() - lhs,
                rhsBitmap.getHeight() - rhs
        );

        Bitmap child = Bitmap.createBitmap(lhsBitmap.getWidth() + rhsBitmap.getWidth(), topHeight, Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(child);

        c.drawBitmap(lhsBitmap, 0, baseline - lhs, p);
        c.drawBitmap(rhsBitmap, lhsBitmap.getWidth(), baseline - rhs, p);

        // The inputs are recycled once copied, so the children's bitmaps are not reusable.
        lhsBitmap.recycle();
        rhsBitmap.recycle();

        return child;
    }
}
