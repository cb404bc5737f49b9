/*
 * Bridge that runs JavaScript by loading the code string as a URL, so callers pass text starting
 * with "javascript:". The WebViewClient argument is not kept.
 */
package unnamed;

import android.webkit.WebView;

/**
 * WebView加载代理.
 */
final class WebViewLoader implements BridgeCallback {

    private final WebView webView;

    /**
     * 构造器.
     * 
     * @param webViewClient
     *            所属的WebViewClient
     * @param webView
     *            web容器.
     */
    WebViewLoader(PageWebViewClient webViewClient, WebView webView) {
        super();
        this.webView = webView;
    }

    @Override
    public void runJavascript(String code) {
        this.webView.loadUrl(code);
    }

}
