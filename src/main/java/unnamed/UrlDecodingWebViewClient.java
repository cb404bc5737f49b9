/*
 * Intercepts link clicks in the detail web view. The url is percent-decoded as UTF-8 and handed to
 * DailyDetailActivity.handleDetailUrl, whose result decides whether the web view loads it. If
 * decoding fails, the stack trace is printed and the original url is passed on unchanged.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalsania.obnotix.daily.detail.DailyDetailActivity;

import org.apache.commons.httpclient.URIException;
import org.apache.commons.httpclient.util.URIUtil;

/**
 * 详情页WebViewClient--{@link WebViewClient}
 */
public final class UrlDecodingWebViewClient extends WebViewClient {

    private DailyDetailActivity activity;

    public UrlDecodingWebViewClient(DailyDetailActivity detailActivity) {
        activity = detailActivity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webview, String url) {
        try {
            url = URIUtil.decode(url, "UTF-8");
        } catch (URIException e1) {
            e1.printStackTrace();
        }
        return DailyDetailActivity.handleDetailUrl(activity, url);
    }
}
