/*
 * Tests WebViewActivity, opened through its static start() from a plain caller activity with a
 * title and an address. The tests check that the page loads under its title, that refresh reloads
 * it, and that back steps through the web history until the start page and then closes the screen.
 * They also check that with no address a default http site loads, and that a download is handed to
 * the browser as a VIEW intent.
 */
package com.jalsania.obnotix.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import com.ccxz.dadsa.R;
import com.jalsania.obnotix.AppTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The plain web page screen: title and page from its opener, refresh, back and downloads. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private static final String URL = "http://www.askapp.example/help/deal.htm";

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    private static WebViewActivity open(String title, String url) {
        Activity caller = Robolectric.setupActivity(Activity.class);
        // The argument order here is title then URL.
        WebViewActivity.start(caller, title, url);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    private static WebView webView(WebViewActivity activity) {
        // Unlike the Cordova screens, this web view keeps its layout id.
        return (WebView) activity.findViewById(R.id.webView_webView);
    }

    @Test
    public void opensThePageUnderItsTitle() throws Exception {
        WebViewActivity activity = open("用户协议", URL);
        assertEquals(URL, shadowOf(webView(activity)).getLastLoadedUrl());
        assertEquals("用户协议", ((TextView) activity.findViewById(R.id.textView_webView_title)).getText().toString());

        activity.findViewById(R.id.imageButton_webView_refresh).performClick();
        assertEquals(1, shadowOf(webView(activity)).getReloadInvocations());
    }

    @Test
    public void backGoesBackInThePageAndLeavesAtTheStartPage() throws Exception {
        WebViewActivity activity = open("用户协议", URL);
        webView(activity).loadUrl("http://www.askapp.example/help/more.htm");
        // With a second page loaded and history available, the back button steps back once and the
        // screen stays.
        shadowOf(webView(activity)).setCanGoBack(true);
        activity.findViewById(R.id.button_webView_back).performClick();
        assertEquals(1, shadowOf(webView(activity)).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        // canGoBack is still set, so finishing here follows from the current URL being the start
        // URL.
        webView(activity).loadUrl(URL);
        activity.findViewById(R.id.button_webView_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAnAddressTheSiteOpensAndDownloadsGoToTheBrowser() throws Exception {
        // A null title and URL still load some http address.
        WebViewActivity activity = open(null, null);
        String site = shadowOf(webView(activity)).getLastLoadedUrl();
        assertTrue(site, site.startsWith("http://"));

        // Arguments are URL, user agent, content disposition, MIME type and length; the activity
        // answers with an ACTION_VIEW intent for that URL.
        shadowOf(webView(activity)).getDownloadListener().onDownloadStart("http://www.askapp.example/app.apk",
                "agent", "attachment", "application/vnd.android.package-archive", 1024);
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("http://www.askapp.example/app.apk"), browser.getData());
    }
}
