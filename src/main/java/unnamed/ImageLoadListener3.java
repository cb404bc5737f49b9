/*
 * Slimmed load callbacks that ImageLoader adapts from the library's listener; only the failure
 * callback keeps the address and view, and the others drop them.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;

/**
 * Callbacks of one image load started through {@link ImageLoader}; all of them run on the main
 * thread.
 */
public interface ImageLoadListener3 {

    void onLoadingStarted();

    void onLoadingFailed(String imageUri, View view, FailReason failReason);

    void onLoadingComplete(Bitmap loadedImage);

    void onLoadingCancelled();
}
