/*
 * Runnable that only resizes the preview to the bitmap's dimensions, height first and then width,
 * without showing the image view.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapSizeRunnable implements Runnable {
	private ImagePreview owner;
	private final Bitmap bitmap;

	public BitmapSizeRunnable(ImagePreview owner, Bitmap bitmap) {
		this.owner = owner;
		this.bitmap = bitmap;
	}

	@Override
	public final void run() {
		owner.fitToImage(bitmap.getHeight(), bitmap.getWidth());
	}
}
