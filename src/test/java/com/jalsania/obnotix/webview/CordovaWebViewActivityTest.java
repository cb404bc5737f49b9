/*
 * Tests CordovaWebViewActivity as a banner opens it. The intent built by start() is captured from
 * a plain caller activity, and create() runs only onCreate, so the first page load can be checked
 * before the screen is resumed. A PageBridge sends DataTransfer pushes the way the page's script
 * would, and the tests check that the activity changes its title bar or its back handling in
 * response. The web view is found as the first child next to the net-error layout, not by an id.
 */
package com.jalsania.obnotix.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ccxz.dadsa.R;
import com.jalsania.obnotix.AppTestSupport;

import org.apache.cordova.CordovaWebView;
import org.apache.cordova.obnotix.cordovaplugin.PageBridge;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The web page screen opened from banners: the page, its title and refresh, a title bar the page drives. */
@RunWith(RobolectricTestRunner.class)
public class CordovaWebViewActivityTest {

    /**
     * The shadow web view only records URLs, so this address is compared as a string and never
     * fetched.
     */
    private static final String URL = "http://www.askapp.example/activity/spring.jsp";

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    /** Created as a banner opens it (not yet resumed). */
    private static ActivityController<CordovaWebViewActivity> create() {
        // The plain caller lets the intent that start() builds be captured from its shadow instead
        // of launched.
        Activity caller = Robolectric.setupActivity(Activity.class);
        CordovaWebViewActivity.start(caller, URL, "春季活动");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        // Only onCreate has run; the first test relies on this to see the URL already loaded
        // before the screen resumes.
        return Robolectric.buildActivity(CordovaWebViewActivity.class, intent).create();
    }

    /** The page's web view (the screen gives it another id once set up). */
    private static CordovaWebView webView(CordovaWebViewActivity activity) {
        // This depends on the layout order: the web view must be child 0 of the error layout's
        // parent, or the cast fails.
        ViewGroup parent = (ViewGroup) activity.findViewById(R.id.cordova_net_error_LinearLayout).getParent();
        return (CordovaWebView) parent.getChildAt(0);
    }

    @Test
    public void bannerOpensItsPageWithTitleAndRefresh() throws Exception {
        ActivityController<CordovaWebViewActivity> controller = create();
        CordovaWebViewActivity activity = controller.get();
        assertEquals(URL, shadowOf(webView(activity)).getLastLoadedUrl());
        // postCreate(null) sits between start and resume, as the framework would call it.
        controller.start().postCreate(null).resume().visible();
        assertEquals("春季活动", activity.titleView.getText().toString());
        assertTrue(activity.findViewById(R.id.progressBar_webView).isShown());
        assertFalse(activity.findViewById(R.id.cordova_net_error_LinearLayout).isShown());

        activity.findViewById(R.id.imageButton_webView_refresh).performClick();
        // A reload count of exactly 1 shows that refresh reloads the current page rather than
        // loading the URL again.
        assertEquals(1, shadowOf(webView(activity)).getReloadInvocations());
    }

    @Test
    public void thePageDrivesTheTitleBar() throws Exception {
        CordovaWebViewActivity activity = create().start().postCreate(null).resume().visible().get();
        PageBridge page = new PageBridge(webView(activity));
        // The content array fills the titles in order: the first entry goes to the main title and
        // the second to the small title. A later push with show false hides the main title.
        page.exec("DataTransfer", "push", "dataTransfer_target_dailyTitleName", "{\"show\":true,\"content\":[\"抽奖\",\"还剩3次\"]}");
        TextView small = (TextView) activity.findViewById(R.id.textView_webView_small_title);
        assertEquals("抽奖", activity.titleView.getText().toString());
        assertEquals("还剩3次", small.getText().toString());
        assertTrue(small.isShown());

        page.exec("DataTransfer", "push", "dataTransfer_target_dailyTitleName", "{\"show\":false,\"content\":[]}");
        assertFalse(activity.titleView.isShown());
    }

    @Test
    public void backGoesBackInThePageUntilThePageSaysItIsAtItsEnd() throws Exception {
        CordovaWebViewActivity activity = create().start().postCreate(null).resume().visible().get();
        PageBridge page = new PageBridge(webView(activity));
        // With isPageEnd false and a web history to go back to, the back key steps back once in
        // the page and the screen stays open.
        page.exec("DataTransfer", "push", "dataTransfer_target_dailyGoBack", "{\"isPageEnd\":false}");
        shadowOf(webView(activity)).setCanGoBack(true);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(webView(activity)).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        // Once the page reports isPageEnd true, the back button finishes the screen.
        page.exec("DataTransfer", "push", "dataTransfer_target_dailyGoBack", "{\"isPageEnd\":true}");
        activity.findViewById(R.id.button_webView_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
