/*
 * Renders only its first child and copies that child's baseline; the child is rendered with
 * computeSize true regardless of the flag passed in.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Paint;

public final class ChildPassthrough extends BitmapRenderer {

    public ChildPassthrough(CharSequence t) {
        super(t);
    }

    @Override
    public final Bitmap renderBitmap(Paint p, boolean computeSize) {
        Bitmap out = ((BitmapRenderer)firstChild).render(p, true);
        baseline =  ((BitmapRenderer)firstChild).getBaseline();
        return out;
    }
}
