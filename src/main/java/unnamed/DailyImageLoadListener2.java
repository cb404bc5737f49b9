/*
 * Reflects the state of one row's image load. The progress bar is shown while loading and hidden
 * on completion, failure or cancellation; the bitmap is set only on completion.
 */
package unnamed;

import com.nostra13.universalimageloader.core.assist.FailReason;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

final class DailyImageLoadListener2 implements ImageLoadListener3 {
    private final ProgressBar progressBar;
    private final ImageView imageView;

    /**
     * The adapter argument is not stored; only the row's two views are kept.
     */
    DailyImageLoadListener2(DailyListAdapter adapter, ProgressBar progressBar, ImageView imageView) {
        this.progressBar = progressBar;
        this.imageView = imageView;
    }

    public final void onLoadingStarted() {
        this.progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * After a failure the placeholder image the adapter set earlier stays in place.
     */
    public final void onLoadingFailed(String paramString, View paramView, FailReason paramFailReason) {
        this.progressBar.setVisibility(View.GONE);
    }

    public final void onLoadingComplete(Bitmap paramBitmap) {
        this.progressBar.setVisibility(View.GONE);
        this.imageView.setImageBitmap(paramBitmap);
    }

    public final void onLoadingCancelled() {
        this.progressBar.setVisibility(View.GONE);
    }
}
