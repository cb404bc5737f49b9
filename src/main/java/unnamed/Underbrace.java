/*
 * Draws the first child, a 12 px brace band below it, then the second child under the band, each
 * centred in a bitmap as wide as the wider child plus 2*SPACING. The brace is two horizontal lines
 * at 4 and 8 px into the band, from x 5 to width-5. Chevrons at each end meet in the band's
 * middle, at x 3 and width-3. The baseline is the middle of the band, child height + 6. The
 * children are drawn with a null paint, and their bitmaps are recycled.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public final class Underbrace extends BitmapRenderer {

    @Override
    protected final Bitmap renderBitmap(Paint p, boolean computeSize) {
        final Bitmap child = ((BitmapRenderer)firstChild).render(p, computeSize);
        final Bitmap under = ((BitmapRenderer)firstChild.getNextSibling()).render(p, computeSize);
        Bitmap result = Bitmap.createBitmap(
            Math.max(child.getWidth(), under.getWidth()) + 2*SPACING,
            child.getHeight() + under.getHeight() + 12,
            Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(result);
        c.drawBitmap(child, (result.getWidth()-child.getWidth())/2, 0, null);
        c.drawBitmap(under, (result.getWidth()-under.getWidth())/2, child.getHeight()+12, null);
        c.drawLine(5, child.getHeight()+6-2, result.getWidth()-6+3-2, child.getHeight()+6-2, p);
        c.drawLine(5, child.getHeight()+6+2, result.getWidth()-6+3-2, child.getHeight()+6+2, p);
        c.drawLine(result.getWidth()-6+3-10, child.getHeight(), result.getWidth()-6+3, child.getHeight()+6, p);
        c.drawLine(result.getWidth()-6+3-10, child.getHeight()+12, result.getWidth()-6+3, child.getHeight()+6, p);
        c.drawLine(13, child.getHeight(), 3, child.getHeight()+6, p);
        c.drawLine(13, child.getHeight()+12, 3, child.getHeight()+6, p);
        baseline = child.getHeight()+6;
        child.recycle();
        under.recycle();
        return result;
    }

    public Underbrace(CharSequence t) {
        super(t);
    }
}
