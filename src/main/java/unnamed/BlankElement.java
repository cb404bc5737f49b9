/*
 * Produces an empty 2×2 bitmap with its baseline at row 1, which gives a blank slot a minimal
 * footprint in the layout.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Paint;

public final class BlankElement extends BitmapRenderer {

    public BlankElement(CharSequence cs) {
        super(cs);
    }

    public BlankElement() {
        super(null);
    }

    @Override
    public final Bitmap renderBitmap(Paint paint, boolean measureOnly) {
        Bitmap result = Bitmap.createBitmap(2, 2, Config.ARGB_4444);
        baseline = result.getHeight() / 2;
        return result;
    }

}
