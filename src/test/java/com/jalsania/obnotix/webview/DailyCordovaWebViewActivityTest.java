/*
 * Tests DailyCordovaWebViewActivity opened on a page served from the web cache. Before each test
 * the bundled pages are installed into the cache, and create() builds the intent the way the daily
 * list does. Each intent carries a cached file URL with the item id in its query, a title and the
 * web-cache flag. Loading can involve a sync that finishes on the main looper, so loaded() polls
 * the shadow web view until a URL appears. After the page is loaded, PageBridge pushes drive the
 * title, the share button and the back handling.
 */
package com.jalsania.obnotix.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ccxz.dadsa.R;
import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.setting.detail.ShareViaAppActivity;

import org.apache.cordova.CordovaWebView;
import org.apache.cordova.obnotix.cordovaplugin.PageBridge;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;


import unnamed.CacheFiles;
import unnamed.WebCacheTestSupport;
import unnamed.WebCacheStore;

/** The daily paper page: a cached web page whose title, share button and back key the page drives. */
@RunWith(RobolectricTestRunner.class)
public class DailyCordovaWebViewActivityTest {

    /**
     * The path has no scheme; CacheFiles.getFileUrl turns it into the URL of the cached copy, and
     * each test appends "?&id=<item>".
     */
    private static final String PAGE = "www.askapp.example/mbweb/res/www/page/daily/index_android.htm";

    /**
     * Set before every test, because the intents and string lookups below need a context.
     */
    private Context app;

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    @Before
    public void firstStart() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Runs before every test, so each one starts with the bundled pages present in the cache.
        WebCacheTestSupport.installBundledPages();
    }

    /** Opens a daily item the way the daily list does when the DAILY page is cached. */
    private ActivityController<DailyCordovaWebViewActivity> create(String id) {
        Intent intent = new Intent(app, DailyCordovaWebViewActivity.class);
        intent.putExtra("key_web_url", new CacheFiles().getFileUrl(PAGE) + "?&id=" + id);
        intent.putExtra("key_web_title", app.getString(R.string.obnotix_daily));
        intent.putExtra("key_web_is_need_web_cache", true);
        return Robolectric.buildActivity(DailyCordovaWebViewActivity.class, intent).create();
    }

    /** Opens a daily item and waits until its page is loaded. */
    private DailyCordovaWebViewActivity open(String id) throws InterruptedException {
        ActivityController<DailyCordovaWebViewActivity> controller = create(id);
        // Polling happens while the activity is only created, so any sync finishes before the
        // remaining lifecycle steps run.
        loaded(controller.get());
        return controller.start().postCreate(null).resume().visible().get();
    }

    /** The page's web view (the screen gives it another id once set up). */
    private static CordovaWebView webView(DailyCordovaWebViewActivity activity) {
        ViewGroup parent = (ViewGroup) activity.findViewById(R.id.cordova_net_error_LinearLayout).getParent();
        return (CordovaWebView) parent.getChildAt(0);
    }

    /** Lets the page's sync (if any) finish; returns what the web view was last asked to load. */
    private static String loaded(DailyCordovaWebViewActivity activity) throws InterruptedException {
        // Polls up to 300 rounds of 50 ms, about fifteen seconds, and idles the main looper each
        // round so posted work runs. It stops at the first loaded URL and returns null if none
        // ever came.
        for (int i = 0; i < 300 && shadowOf(webView(activity)).getLastLoadedUrl() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shadowOf(webView(activity)).getLastLoadedUrl();
    }

    private static void pressBack(DailyCordovaWebViewActivity activity) {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void dailyItemOpensItsCachedPage() throws Exception {
        ActivityController<DailyCordovaWebViewActivity> controller = create("d7");
        DailyCordovaWebViewActivity activity = controller.get();
        assertEquals(new CacheFiles().getFileUrl(PAGE) + "?&id=d7", loaded(activity));
        controller.start().postCreate(null).resume().visible();
        // The title comes from the key_web_title extra, and the share button stays hidden until
        // the page pushes a dailyShare message.
        assertEquals("每日一读", activity.titleView.getText().toString());
        assertEquals(View.GONE, activity.shareButton.getVisibility());
        assertFalse(activity.findViewById(R.id.cordova_net_error_LinearLayout).isShown());
    }

    @Test
    public void offlineThePageLoadsFromTheCacheEvenWhenPagesChanged() throws Exception {
        // A reset cache state combined with a disconnected Wi-Fi network means no sync can run.
        // The cached URL must still be loaded right after create(), which is why no polling
        // happens here.
        WebCacheStore.resetUpdateVjv(app);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Arguments in order: detailed state, network type, subtype 0, not available, then state.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        DailyCordovaWebViewActivity activity = create("d8").get();
        assertEquals(new CacheFiles().getFileUrl(PAGE) + "?&id=d8", shadowOf(webView(activity)).getLastLoadedUrl());
    }

    @Test
    public void thePageDrivesTitleAndShareButton() throws Exception {
        DailyCordovaWebViewActivity activity = open("d7");
        PageBridge page = new PageBridge(webView(activity));
        page.exec("DataTransfer", "push", "dataTransfer_target_dailyTitleName", "{\"show\":true,\"content\":[\"日报\",\"第7期\"]}");
        TextView small = (TextView) activity.findViewById(R.id.textView_webView_small_title);
        assertEquals("日报", activity.titleView.getText().toString());
        assertEquals("第7期", small.getText().toString());
        assertTrue(activity.titleView.isShown() && small.isShown());

        // With a one-entry content array the small title hides while the main title keeps its
        // text.
        page.exec("DataTransfer", "push", "dataTransfer_target_dailyTitleName", "{\"show\":true,\"content\":[\"日报\"]}");
        assertFalse(small.isShown());
        page.exec("DataTransfer", "push", "dataTransfer_target_dailyTitleName", "{\"show\":false,\"content\":[]}");
        assertFalse(activity.titleView.isShown());

        // hasShare alone switches the share button: true shows it and false hides it.
        page.exec("DataTransfer", "push", "dataTransfer_target_dailyShare", "{\"hasShare\":true,\"title\":\"日报\"}");
        assertTrue(activity.shareButton.isShown());
        page.exec("DataTransfer", "push", "dataTransfer_target_dailyShare", "{\"hasShare\":false,\"title\":\"日报\"}");
        assertFalse(activity.shareButton.isShown());
    }

    @Test
    public void backLeavesOnlyWhenThePageIsAtItsStart() throws Exception {
        DailyCordovaWebViewActivity activity = open("d7");
        PageBridge page = new PageBridge(webView(activity));
        // When the page is not at its end, back does not leave the screen; it hands control to the
        // page by loading its backButtonCallback script.
        page.exec("DataTransfer", "push", "dataTransfer_target_dailyGoBack", "{\"isPageEnd\":false}");
        pressBack(activity);
        assertEquals("javascript:backButtonCallback();", shadowOf(webView(activity)).getLastLoadedUrl());
        assertFalse(activity.isFinishing());

        page.exec("DataTransfer", "push", "dataTransfer_target_dailyGoBack", "{\"isPageEnd\":true}");
        // The title bar's back button obeys the same isPageEnd flag as the key does.
        activity.findViewById(R.id.button_webView_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareButtonSharesTheArticleOnceItsPictureIsLoaded() throws Exception {
        DailyCordovaWebViewActivity activity = open("d7");
        // Besides hasShare, the push carries the article title, link and picture, plus shareFrom,
        // shareType and shareKey for the share screen.
        new PageBridge(webView(activity)).exec("DataTransfer", "push", "dataTransfer_target_dailyShare",
                "{\"hasShare\":true,\"title\":\"学霸的错题本\",\"url\":\"http://www.askapp.example/daily/7\","
                + "\"imgUrl\":\"http://www.askapp.example/img/3399ff.png\",\"shareFrom\":1,\"shareType\":2,\"shareKey\":\"d7\"}");
        activity.shareButton.performClick();
        Intent share = null;
        // Up to 200 rounds of 50 ms, about ten seconds, because the share screen only starts once
        // the picture from imgUrl has loaded.
        for (int i = 0; i < 200 && share == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            share = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(ShareViaAppActivity.class.getName(), share.getComponent().getClassName());
        // shareKey and shareType from the push arrive as the SHARE_KEY and SHARE_TYPE extras.
        assertEquals("d7", share.getStringExtra("SHARE_KEY"));
        assertEquals(2, share.getIntExtra("SHARE_TYPE", 0));
    }
}
