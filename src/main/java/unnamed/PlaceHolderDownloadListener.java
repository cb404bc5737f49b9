/*
 * Turns a WebView download into an ACTION_VIEW intent started from the activity behind the
 * placeholder view, leaving the system to choose the handler.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.jalsania.obnotix.daily.detail.DailyDetailPlaceHolderView;

/**
 * Hands a download started in the page's WebView to the system, which opens the address in a
 * browser or a matching app.
 */
public final class PlaceHolderDownloadListener implements DownloadListener {
    private final DailyDetailPlaceHolderView view;

    public PlaceHolderDownloadListener(DailyDetailPlaceHolderView view) {
        this.view = view;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition,
            String mimetype, long contentLength) {
        // Only the URL is used; user agent, content disposition, MIME type and length are ignored.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // The activity is fetched through the view's static accessor at download time, not stored
        // here.
        DailyDetailPlaceHolderView.getCurrentActivity(view).startActivity(intent);
    }
}
