package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

/**
 * Shows the progress bar while an image loads; every outcome hides it again, and only success sets
 * the bitmap.
 */
final class DailyImageLoadListener2 implements ImageLoadListener3 {
    private final ProgressBar progressBar;
    private final ImageView imageView;

    DailyImageLoadListener2(DailyListAdapter adapter, ProgressBar progressBar, ImageView imageView) {
        this.progressBar = progressBar;
        this.imageView = imageView;
    }

    public final void onLoadStart() {
        this.progressBar.setVisibility(View.VISIBLE);
    }

    public final void onLoadFailed(String paramString, View paramView, FailReason paramFailReason) {
        this.progressBar.setVisibility(View.GONE);
    }

    public final void onLoadComplete(Bitmap paramBitmap) {
        this.progressBar.setVisibility(View.GONE);
        this.imageView.setImageBitmap(paramBitmap);
    }

    public final void onLoadCancelled() {
        this.progressBar.setVisibility(View.GONE);
    }
}
