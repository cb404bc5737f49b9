/*
 * Contract for an object that holds one Bitmap: store, clear or read it.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapHolder {
	public void setBitmap(Bitmap bitmap);
	public void clearBitmap();
	public Bitmap getBitmap();
}
