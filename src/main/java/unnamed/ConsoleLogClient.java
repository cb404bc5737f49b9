/*
 * Chrome client for a result page's web view that copies each JavaScript console message to the
 * debug log, tagged with the fragment's page index.
 */
package unnamed;

import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import com.jalsania.obnotix.ocr.ScreenSlidePageFragment;

public final class ConsoleLogClient extends WebChromeClient {
    private ScreenSlidePageFragment fragment;

    public ConsoleLogClient(ScreenSlidePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onConsoleMessage(ConsoleMessage message) {
        Log.d("WebView", String.format("%s: %s @ %d: %s", ScreenSlidePageFragment.getPageIndex(fragment),
                message.message(), message.lineNumber(), message.sourceId()));
        // Returning the superclass result keeps the default handling of the message.
        return super.onConsoleMessage(message);
    }
}
