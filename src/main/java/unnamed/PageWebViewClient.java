package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalsania.obnotix.core.Core;

import java.net.URI;
import java.util.List;

import org.apache.commons.httpclient.util.URIUtil;
import org.apache.http.cookie.Cookie;

/**
 *  WebViewClient的扩展
 */
public final class PageWebViewClient extends WebViewClient {

    private String userAgent = null;

    private JsBridgeDispatcher jsBridge;
    
    private Activity activity;
    
    /**
     * userAgent1 becomes the agent for pages that applyUserAgent does not treat as the app's own.
     */
    public PageWebViewClient(Activity activity,String userAgent1,String userAgent2) {
    	
    	this.activity = activity;
    	
    	userAgent = userAgent1;
    }

    /**
     * 同步Cookies
     */
    public static void syncCookies() {
        // createInstance must run before the CookieSyncManager.getInstance call at the end, which
        // throws otherwise.
        CookieSyncManager.createInstance(Core.getInstance());

        // 未登录时清除以前的Cookies
        CookieManager cookieManager = CookieManager.getInstance();
        UserManager userManager = UserManager.getInstance();
        // A logged-out user starts from an empty cookie store, so no earlier session carries over.
        if (!userManager.isLoggedIn()) {
            cookieManager.removeAllCookie();
        }

        // 设置对Cookies的策略
        cookieManager.setAcceptCookie(true);

        // 写入接口的Cookies
        List<Cookie> cookies = ObnotixApi.getCookies2();
        for (Cookie cookie : cookies) {
            String domain = cookie.getDomain();
            // A leading dot is dropped; for example, .example.com becomes example.com, and the
            // cookie is written as name=value; domain=example.com.
            if (domain.startsWith(".")) {
                domain = domain.substring(1);
            }
            cookieManager.setCookie(domain, cookie.getName() + "=" + cookie.getValue() + "; domain=" + domain);
        }
        CookieSyncManager.getInstance().sync();
    }
    
    private void openIntent(int requestCode) {
		AppUtils.openPage(activity, requestCode);
	}

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        applyUserAgent(view, url, userAgent);
        // A new dispatcher per page means the command handlers are rebuilt on each navigation.
        WebViewLoader bridge = new WebViewLoader(this, view);
        jsBridge = new JsBridgeDispatcher(activity, bridge);

        super.onPageStarted(view, url, favicon);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // For example, intent:3 opens page 3, while intent:abc fails to parse and falls back to
        // -65536. Returning true stops the WebView from loading the URL itself.
        if (url.startsWith("intent:")) {
            try {
                String num = url.substring("intent:".length());
                int intentType = Integer.parseInt(num);
                openIntent(intentType);
            } catch (Exception e) {
                openIntent(-65536);
            }
            return true;
        }
        // 处理界面交互
        if (url.startsWith("bt://")) {
            try {
                String decodedUrl = URIUtil.decode(url.substring("bt://".length()), "UTF-8");
                jsBridge.dispatch(decodedUrl);
            } catch (Exception e) {
            }
            return true;
        }

        // Ordinary navigation reapplies the user agent for the new host before the default
        // handling runs.
        applyUserAgent(view, url, userAgent);
        return super.shouldOverrideUrlLoading(view, url);
    }

    /**
     *  设置UserAgent
     *
     */
    public static void applyUserAgent(WebView view, String url, String userAgent) {
        // 合并连续的#
        URI ru = URI.create(url.replaceAll("#{2,}", "#"));
        // URI.create rejects a second '#', which is why runs of '#' are collapsed first; for
        // example, page##top becomes page#top. The URL must otherwise parse as a java.net.URI.
        String host = ru.getHost();

        boolean isObnotixPage = false;
        if (url.startsWith("file://")) {
            // 允许file协议
            isObnotixPage = true;
        } else if (!TextUtils.isEmpty(host)) {
            if (host.contains("obnotix") || host.contains("100bt")) {
                isObnotixPage = true;
            }
        }

        if (isObnotixPage) {
            String ua = ErrorReporter.getUserAgent(Core.getInstance());
            view.getSettings().setUserAgentString(ua);
        } else {
            view.getSettings().setUserAgentString(userAgent);
        }
    }
}
