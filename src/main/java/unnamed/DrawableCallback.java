/*
 * Header callback: accept returning true stops the image viewer from opening, and reset runs on
 * the header's reset click.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface DrawableCallback {
    boolean accept(Drawable drawable);
    void reset();
}
