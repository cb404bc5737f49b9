/*
 * Renders only its first child with the caller's computeSize flag and takes over that child's
 * bitmap and baseline unchanged.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Paint;

public final class Passthrough extends BitmapRenderer {

    public Passthrough(CharSequence t) {
        super(t);

    }

    @Override
    public final Bitmap renderBitmap(Paint p, boolean computeSize) {
        Bitmap out =  ((BitmapRenderer)firstChild).render(p, computeSize);
        baseline = ((BitmapRenderer)firstChild).getBaseline();
        return out;
    }

}
