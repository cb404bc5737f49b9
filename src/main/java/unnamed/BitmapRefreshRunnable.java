/*
 * Runnable holding a preview and a bitmap; when run, it sizes the preview to the bitmap, passing
 * height before width, and then shows the image view.
 */
package unnamed;

import android.graphics.Bitmap;

final class BitmapRefreshRunnable implements Runnable {
    private ImagePreview owner;
    private final Bitmap bitmap;

    BitmapRefreshRunnable(ImagePreview owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        owner.fitToImage(bitmap.getHeight(), bitmap.getWidth());
        owner.showImageView();
    }
}
