/*
 * Tests the web page screen under Robolectric: a plain activity calls one of
 * CommonCordovaActivity's static openers, the intent that opener started is taken, and the screen
 * is built from it. What the screen loaded is read from the shadow WebView's last loaded URL, and
 * where loading runs asynchronously the loaded helper idles the main looper until that URL
 * appears. The last int given to start picks the title bar, and the tests press each bar's
 * buttons. Cached pages depend on WebCacheTestSupport installing the bundled pages and on the
 * static WebCacheHelper controller, which one test sets and then clears. Connectivity is faked
 * through the ConnectivityManager shadow.
 */
package com.jalsania.obnotix.cordova;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.ccxz.dadsa.R;
import com.google.gson.Gson;
import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.login.LoginActivity;
import com.jalsania.obnotix.network.entity.SubWebPage;
import com.jalsania.obnotix.network.entity.WebLocalCacheControllerBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import unnamed.CacheFiles;
import unnamed.WebCacheHelper;
import unnamed.WebCacheStore;
import unnamed.WebCacheTestSupport;

/** The common web page screen: a page of the site or of the cached pages under one of four title bars. */
@RunWith(RobolectricTestRunner.class)
public class CommonCordovaActivityTest {

    @BeforeClass
    public static void server() {
        // Started once for all tests in the class.
        AppTestSupport.startServer();
    }

    /** Starts the screen with what the opener put in its intent. */
    private static CommonCordovaActivity open(Intent intent) {
        // setup() runs the lifecycle through resume, so the first load request has been made by
        // the time a test reads the web view.
        return Robolectric.buildActivity(CommonCordovaActivity.class, intent).setup().get();
    }

    private static Intent started(Activity caller) {
        // Takes the next intent the caller started, so each open consumes one start; with nothing
        // started it gives null.
        return shadowOf(caller).getNextStartedActivity();
    }

    /** Lets the page's checks and sync (if any) finish; returns what the web view was last asked to load. */
    private static String loaded(CommonCordovaActivity activity, String url) throws InterruptedException {
        // Up to 300 rounds of 50 ms, about fifteen seconds: sleeping lets work on other threads
        // such as the page sync run, and idling the main looper runs what it posts back. The last
        // URL is returned either way, so a timeout shows as an assertion mismatch.
        for (int i = 0; i < 300 && !url.equals(shadowOf(activity.webView).getLastLoadedUrl()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shadowOf(activity.webView).getLastLoadedUrl();
    }

    private static void setOnline(boolean online) {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Online is a connected Wi-Fi network and offline the same type disconnected; the whole
        // active network info is replaced.
        shadowOf(connectivity).setActiveNetworkInfo(online
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
    }

    @Test
    public void wendouIntroductionOpensThePageUnderTheCommonTitleBar() throws Exception {
        // A plain Activity acts as the caller so the intent its opener starts can be taken.
        Activity caller = Robolectric.setupActivity(Activity.class);
        CommonCordovaActivity.openWendouIntroduceActivity(caller);
        CommonCordovaActivity activity = open(started(caller));
        // Read right after setup with no wait, since this site page needs no sync.
        assertEquals("http://www.askapp.example/jst/wendouIntro", shadowOf(activity.webView).getLastLoadedUrl());
        assertTrue(activity.findViewById(R.id.mButtonBack).isShown());
        // The main title stays hidden when the opener passed no titles.
        assertFalse("no titles were given", activity.findViewById(R.id.mTextViewMainTitle).isShown());
        assertFalse(activity.findViewById(R.id.mViewError).isShown());

        activity.findViewById(R.id.mButtonBack).performClick();
        // Back finishes the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void taskCenterOpensTheTaskPageTheControllerNames() throws Exception {
        // The task page resolves to a bundled page, so the bundle is installed before opening.
        WebCacheTestSupport.installBundledPages();
        Activity caller = Robolectric.setupActivity(Activity.class);
        CommonCordovaActivity.openTaskActivity(caller);
        Intent intent = started(caller);
        String url = intent.getStringExtra("KEY_EXTRA_URL");
        // Only the path suffix is checked, since the start of the URL depends on where the pages
        // are stored.
        assertTrue(url, url.endsWith("/mbweb/res/www/page/xinshou/index_android.htm"));

        CommonCordovaActivity activity = open(intent);
        // The screen loads this page asynchronously, so loaded() waits for it.
        assertEquals(url, loaded(activity, url));
    }

    @Test
    public void aCachedPageIsSyncedUnderALoadingDialogWhenThePagesChanged() throws Exception {
        WebCacheTestSupport.installBundledPages();
        // resetUpdateVjv makes the pages count as changed, which is what brings on the sync under
        // the dialog.
        WebCacheStore.resetUpdateVjv(RuntimeEnvironment.getApplication());
        String url = new CacheFiles().getFileUrl("www.askapp.example/mbweb/res/www/page/shop/notice_android.htm");
        Activity caller = Robolectric.setupActivity(Activity.class);
        CommonCordovaActivity.start(caller, url, true, null, 1);
        CommonCordovaActivity activity = open(started(caller));

        Dialog loading = null;
        // Polls up to 200 rounds of 50 ms for a dialog, since the loading dialog shows only after
        // the screen finds the pages changed.
        for (int i = 0; i < 200 && loading == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            loading = ShadowDialog.getLatestDialog();
        }
        assertTrue("a loading dialog shows while the pages are synced", loading != null);
        assertEquals(url, loaded(activity, url));
        // The same dialog is closed once the page has loaded.
        assertFalse(loading.isShowing());
    }

    @Test
    public void subPagesResolveThroughTheCacheController() {
        // The controller lists two sub pages, one cached and one not; SEARCH is absent, so it must
        // fall back to its built-in page.
        WebCacheHelper.setControllerBean(new Gson().fromJson("{\"value\":{\"vjv\":\"3\",\"subWebPages\":["
                + "{\"key\":\"IQ\",\"url\":\"www.askapp.example/p/iq.htm\",\"useWebLocalCache\":true},"
                + "{\"key\":\"SHOP\",\"url\":\"www.askapp.example/p/shop.htm\",\"useWebLocalCache\":false}]}}",
                WebLocalCacheControllerBean.class));
        SubWebPage iq = CommonCordovaActivity.resolveSubWebPage("IQ");
        // A cached entry turns its host-relative url into the cache file URL.
        assertEquals(new CacheFiles().getFileUrl("www.askapp.example/p/iq.htm"), iq.url);
        assertTrue(iq.useWebLocalCache);
        SubWebPage shop = CommonCordovaActivity.resolveSubWebPage("SHOP");
        // An uncached entry gets an http scheme put in front of the same host-relative url.
        assertEquals("http://www.askapp.example/p/shop.htm", shop.url);
        assertFalse(shop.useWebLocalCache);
        SubWebPage search = CommonCordovaActivity.resolveSubWebPage("SEARCH");
        // A key the controller lacks keeps its key, gets its default page and is never cached.
        assertEquals("http://www.askapp.example/mbweb/res/www/page/sys/list_android.htm", search.url);
        assertFalse(search.useWebLocalCache);
        assertEquals("SEARCH", search.key);

        // With no controller every key uses its default; clearing it also keeps this static state
        // out of other tests.
        WebCacheHelper.setControllerBean(null);
        assertEquals("http://www.askapp.example/mbweb/res/www/page/iq/index_android.htm",
                CommonCordovaActivity.resolveSubWebPage("IQ").url);
    }

    @Test
    public void titleBarButtonsDoTheirWork() throws Exception {
        Activity caller = Robolectric.setupActivity(Activity.class);
        String url = "http://www.askapp.example/activity/testsite/cordovaTest.jsp";
        // Bar 2 with two titles: the title bar's first two texts must be those titles, in order.
        CommonCordovaActivity.start(caller, url, false, new String[] {"测试", "副标题"}, 2);
        CommonCordovaActivity options = open(started(caller));
        assertEquals(AppTestSupport.texts(options.findViewById(R.id.mViewGroupTitleBar)).subList(0, 2),
                java.util.Arrays.asList("测试", "副标题"));
        options.findViewById(R.id.mImageButtonOptions).performClick();
        // The options button calls into the page by loading a javascript: URL in the web view.
        assertEquals("javascript:bottomMenuCallback();", shadowOf(options.webView).getLastLoadedUrl());

        CommonCordovaActivity.start(caller, url, false, null, 4);
        CommonCordovaActivity refresh = open(started(caller));
        refresh.findViewById(R.id.mImageButtonRefresh).performClick();
        // Bar 4 carries the refresh button, which reloads the web view once.
        assertEquals(1, shadowOf(refresh.webView).getReloadInvocations());

        CommonCordovaActivity.start(caller, url, false, null, 3);
        CommonCordovaActivity shop = open(started(caller));
        shop.findViewById(R.id.mButtonMyGoods).performClick();
        // Bar 3's goods button needs a login; as a guest it starts LoginActivity and shows a
        // toast.
        assertEquals(LoginActivity.class.getName(), started(shop).getComponent().getClassName());
        assertEquals(shop.getString(R.string.login_to_exprience), ShadowToast.getTextOfLatestToast());

        CommonCordovaActivity.start(caller, url, false, null, 0);
        CommonCordovaActivity bare = open(started(caller));
        // Bar 0 puts no standard title bar in the view tree, so the back button is not found at
        // all.
        assertNull(bare.findViewById(R.id.mButtonBack));
    }

    @Test
    public void offlineASitePageShowsTheErrorUntilRefreshedOnline() throws Exception {
        // Offline before opening, so the screen shows the error view and does not load the page.
        setOnline(false);
        Activity caller = Robolectric.setupActivity(Activity.class);
        CommonCordovaActivity.openWendouIntroduceActivity(caller);
        CommonCordovaActivity activity = open(started(caller));
        assertTrue(activity.findViewById(R.id.mViewError).isShown());
        assertFalse("http://www.askapp.example/jst/wendouIntro".equals(shadowOf(activity.webView).getLastLoadedUrl()));

        setOnline(true);
        // Refresh checks again; now online, the error view hides and the page loads.
        activity.findViewById(R.id.mButtonRefresh).performClick();
        assertFalse(activity.findViewById(R.id.mViewError).isShown());
        assertEquals("http://www.askapp.example/jst/wendouIntro", shadowOf(activity.webView).getLastLoadedUrl());
    }
}
