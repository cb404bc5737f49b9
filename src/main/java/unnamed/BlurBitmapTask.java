/*
 * An abstract base that meets ImageLoadListener3 with empty bodies for start, failure, completion
 * and cancel. It can only be used through a subclass, and any callback the subclass does not
 * override is ignored without notice.
 */
package unnamed;

import com.nostra13.universalimageloader.core.assist.FailReason;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Image load listener with empty callbacks, so a subclass overrides only the ones it needs.
 */
public abstract class BlurBitmapTask implements ImageLoadListener3 {

    @Override
    public void onLoadingStarted() {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(Bitmap loadedImage) {
    }

    @Override
    public void onLoadingCancelled() {
    }
}
