/*
 * Mirrors a web view's load progress on a progress bar, hiding the bar when progress reaches its
 * maximum and otherwise showing it with the new value.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.jalsania.obnotix.daily.detail.DailyDetailActivity;

/**
 * 详情页进度条WebChromeClient--{@link WebChromeClient}
 */
public final class ProgressWebChromeClient extends WebChromeClient {

    private final ProgressBar progressBar;

    public ProgressWebChromeClient(DailyDetailActivity detailActivity,
                                   ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public final void onProgressChanged(WebView webview, int progress) {
        // WebChromeClient reports progress from 0 to 100, so the bar is hidden only if its max
        // matches the reported value.
        if (progress == progressBar.getMax()) {
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setProgress(progress);
            progressBar.setVisibility(View.VISIBLE);
        }
    }
}
