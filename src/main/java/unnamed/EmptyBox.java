/*
 * Ignores any children and returns a blank 2x2 bitmap whose baseline is its middle row, 1.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Paint;

public final class EmptyBox extends BitmapRenderer {

    public EmptyBox(CharSequence t) {
        super(t);
    }

    @Override
    public final Bitmap renderBitmap(Paint p, boolean computeSize) {
        final Bitmap out = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_4444);
        baseline = out.getHeight() / 2;
        return out;
    }
}
