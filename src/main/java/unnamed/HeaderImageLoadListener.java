/*
 * Load listener for the header picture. On a bitmap that is not null, it logs the size and fits
 * the bitmap into the target image view with the stored ratio. Unlike the answer image listener,
 * it never starts a second load. Start, failure and cancellation do nothing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.jalsania.obnotix.answer.AnswerHeaderView;
import com.nostra13.universalimageloader.core.assist.FailReason;

public final class HeaderImageLoadListener implements ImageLoadListener3 {

    private final float ratio;
    private final ImageView imageView;
    
    public HeaderImageLoadListener(AnswerHeaderView answerHeaderView, ImageView imageView, float ratio) {
        this.imageView = imageView;
        this.ratio = ratio;
    }
    
    @Override
    public final void onLoadingStarted() { }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) { }

    @Override
    public final void onLoadingComplete(Bitmap loadedImage) {
        // A null bitmap is skipped, which leaves the image view unchanged.
        if (loadedImage != null) {
            android.util.Log.i("ImageService", "loadedImage.getWidth():"
                    + loadedImage.getWidth()
                    + "---loadedImage.getHeight()"
                    + loadedImage.getHeight());
            ImageDisplayer.fitBitmapToView(this.imageView,
                    loadedImage, this.ratio);
        }
    }

    @Override
    public final void onLoadingCancelled() { }

}
