/*
 * Renders only the first child, passing computeSize through, and uses that child's bitmap and
 * baseline as its own.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Paint;

public final class Unwrapped extends BitmapRenderer {

    public Unwrapped(CharSequence t) {
        super(t);
    }

    @Override
    public final Bitmap renderBitmap(Paint p, boolean computeSize) {
        Bitmap out = ((BitmapRenderer)firstChild).render(p, computeSize);
        baseline = ((BitmapRenderer)firstChild).getBaseline();
        return out;
    }
}
