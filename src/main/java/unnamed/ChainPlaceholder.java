package unnamed;

import android.graphics.Bitmap;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/*
 * Collects the chain of child elements but renders only a 2x2 placeholder bitmap.
 */
public final class ChainPlaceholder extends BitmapRenderer {

    public ChainPlaceholder(CharSequence t) {
        super(t);
    }

    @Override
    public final Bitmap renderBitmap(Paint p, boolean computeSize) {

        // Children are collected but never rendered; the output is always a 2x2 bitmap with a
        // baseline of 1.
        BitmapRenderer curr = (BitmapRenderer) firstChild;

        // List of all child elements.
        List<BitmapRenderer> children = new ArrayList<>();
        // Traverse the whole expression tree to collect all the children (if any)
        if (curr != null) {
            // The first child is added before the loop and again on its first iteration, and the
            // last sibling is never added.
            children.add((BitmapRenderer) firstChild);
            while (curr.nextSibling != null) {
                children.add(curr);
                curr = (BitmapRenderer) curr.nextSibling;
            }
        }

        final Bitmap outBitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_4444);
        baseline = outBitmap.getHeight() / 2;
        return outBitmap;
    }
}
