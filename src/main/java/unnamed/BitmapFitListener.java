/*
 * Image-load callback that acts only on a successful load: a non-null bitmap goes to
 * ImageDisplayer.fitBitmapToView, with the stored float used as the maximum width, so the view is
 * resized and then shows the bitmap.
 */
package unnamed;

import com.nostra13.universalimageloader.core.assist.FailReason;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

/**
 * 图片加载完成后按比例调整 ImageView 尺寸并显示
 */
final class BitmapFitListener implements ImageLoadListener3 {
    private final ImageView target;
    private final float scale;

    BitmapFitListener(ImageView imageView, float scale) {
        this.target = imageView;
        this.scale = scale;
    }

    @Override
    public void onLoadingStarted() {}

    @Override
    public void onLoadingFailed(String loadUri, View view, FailReason failReason) {}

    @Override
    public void onLoadingComplete(Bitmap image) {
        // A null bitmap is ignored, and the view keeps whatever it already shows.
        if (image != null) {
            ImageDisplayer.fitBitmapToView(target, image, scale);
        }
    }

    @Override
    public void onLoadingCancelled() {}
}
