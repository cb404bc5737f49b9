/*
 * Pads the first child by TOP_MARGIN on the left and right and by SPACING vertically, then draws
 * one-pixel vertical lines at x 0 and x width-1. The baseline moves down by the top padding,
 * SPACING/2; with an odd SPACING the extra pixel falls below.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public final class FramedBitmap extends BitmapRenderer {

    public FramedBitmap(CharSequence t) {
        super(t);
    }

    @Override
    public final Bitmap renderBitmap(Paint p, boolean computeSize) {
        Bitmap child = ((BitmapRenderer)firstChild).render(p, computeSize);
        final Bitmap out = Bitmap.createBitmap((int)(child.getWidth() + 2f*TOP_MARGIN), child.getHeight() + SPACING, Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(out);
        c.drawBitmap(child, 1f*TOP_MARGIN, SPACING/2, p);
        c.drawLine(0, 0, 0, out.getHeight(), p);
        c.drawLine(out.getWidth() - 1, 0, out.getWidth() - 1, out.getHeight(), p);
        baseline = ((BitmapRenderer)firstChild).baseline + SPACING / 2;
        child.recycle();
        return out;
    }
}
