/*
 * Tests ShopCordovaWebViewActivty. startShopPage builds an intent whose shop URL carries the
 * requested tab, and the activity loads that URL once its checks and any sync have finished. The
 * tests drive the lifecycle through an ActivityController to check that the page is told about a
 * login only if it happened while the shop was stopped. The shared UserManager login flag is reset
 * in a finally block, so the next test starts logged out.
 */
package com.jalsania.obnotix.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.ccxz.dadsa.R;
import com.jalsania.obnotix.AppTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.UserManager;
import unnamed.WebCacheTestSupport;

/** The item shop page: opened on a tab, and told when the user logged in while it was away. */
@RunWith(RobolectricTestRunner.class)
public class ShopCordovaWebViewActivtyTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    private static Intent shopIntent(int tab) {
        Activity caller = Robolectric.setupActivity(Activity.class);
        // The tab number ends up in the page URL as "type=<tab>"; tab 2 gives "?type=2".
        ShopCordovaWebViewActivty.startShopPage(tab, caller);
        return shadowOf(caller).getNextStartedActivity();
    }

    /** Lets the page's checks and sync (if any) finish; returns what the web view was last asked to load. */
    private static String loaded(ShopCordovaWebViewActivty activity, String url) throws InterruptedException {
        // Polls until the exact expected URL was the last one loaded, for up to 300 rounds of 50
        // ms (about fifteen seconds), idling the main looper between rounds.
        for (int i = 0; i < 300 && !url.equals(shadowOf(activity.webView).getLastLoadedUrl()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shadowOf(activity.webView).getLastLoadedUrl();
    }

    @Test
    public void shopOpensOnTheAskedTab() throws Exception {
        WebCacheTestSupport.installBundledPages();
        Intent intent = shopIntent(2);
        String url = intent.getStringExtra("KEY_EXTRA_URL");
        // The URL is the assertion message, so a failure prints what was actually built.
        assertTrue(url, url.contains("/mbweb/res/www/page/shop/index_android.htm?type=2"));
        ShopCordovaWebViewActivty shop = Robolectric.buildActivity(ShopCordovaWebViewActivty.class, intent).setup().get();
        assertTrue(shop.findViewById(R.id.mButtonMyGoods).isShown());
        assertEquals(url, loaded(shop, url));
    }

    @Test
    public void loggingInWhileAwayTellsThePage() throws Exception {
        ActivityController<ShopCordovaWebViewActivty> controller =
                Robolectric.buildActivity(ShopCordovaWebViewActivty.class, shopIntent(0)).setup();
        // A stop and restart with no login in between must not load any loginEvent script; the
        // last URL serves as the message.
        controller.pause().stop();
        controller.restart().start().resume();
        assertTrue(shadowOf(controller.get().webView).getLastLoadedUrl(), !shadowOf(controller.get().webView).getLastLoadedUrl().contains("loginEvent"));

        controller.pause().stop();
        // The login happens while the activity is stopped, which is the case the page must hear
        // about on resume.
        UserManager.getInstance().setLoggedIn(true);
        try {
            controller.restart().start().resume();
            // On resume the activity tells the page by loading a script that fires loginEvent on
            // BtPublisher.
            assertEquals("javascript:BtPublisher.fire('loginEvent','login',0);", shadowOf(controller.get().webView).getLastLoadedUrl());
        } finally {
            UserManager.getInstance().setLoggedIn(false);
        }
    }
}
