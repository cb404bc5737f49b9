/*
 * Image load listener for an answer picture that acts only on completion. It logs the bitmap size
 * and fits the bitmap into the target view with the given ratio. When the load did not come from
 * cache, it asks the header to load the same URL again with true as the last argument. Start,
 * failure and cancel do nothing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.jalsania.obnotix.answer.AnswerHeaderView;
import com.nostra13.universalimageloader.core.assist.FailReason;

public final class AnswerImageLoadListener implements ImageLoadListener3 {
    
    private AnswerHeaderView headerView;
    private final ImageView imageView;
    private final float ratio;
    private final String url;
    private final boolean cached;
    
    public AnswerImageLoadListener(AnswerHeaderView headerView, ImageView imageView, 
            float ratio, boolean cached, String url) {
        this.headerView = headerView;
        this.imageView = imageView;
        this.ratio = ratio;
        this.cached = cached;
        this.url = url;
    }

    @Override
    public final void onLoadingStarted() { }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) { }

    @Override
    public final void onLoadingComplete(Bitmap loadedImage) {
        // A null bitmap skips both the fitting and the second load.
        if (loadedImage != null) {
            android.util.Log.i("ImageService", "loadedImage.getWidth():"
                    + loadedImage.getWidth() 
                    + "---loadedImage.getHeight()" 
                    + loadedImage.getHeight());
            ImageDisplayer.fitBitmapToView(imageView, loadedImage, ratio);
            // Only a load whose cached flag is false triggers the extra loadImage call with 0 as
            // its second argument.
            if (!cached)
                headerView.loadImage(url, 0, imageView, ratio, true);
        }
    }

    @Override
    public final void onLoadingCancelled() { }

}
