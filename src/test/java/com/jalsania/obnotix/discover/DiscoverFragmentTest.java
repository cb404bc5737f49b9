/*
 * Tests the discover tab of TabActivity, opened through an Intent with WHERE set to 3, against the
 * server that startServer brings up once for the class. Each test opens the tab through open,
 * clicks an entry and reads the class of the activity that entry started through next. It then
 * checks a red-point view's visibility, in some cases after pausing and resuming the controller.
 * Shared state such as the PreferenceStore value or the UserManager login flag is set before open,
 * so it is already in place when the tab is built.
 */
package com.jalsania.obnotix.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.circle.CircleActivity;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.daily.DailyActivity;
import com.jalsania.obnotix.invite.InviteActivity;
import com.jalsania.obnotix.login.LoginActivity;
import com.jalsania.obnotix.tab.TabActivity;
import com.jalsania.obnotix.user.UserSession;
import com.jalsania.obnotix.webview.ShopCordovaWebViewActivty;
import com.ccxz.dadsa.R;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import android.os.Looper;

import unnamed.PreferenceStore;
import unnamed.UserManager;

/** The discover tab's entries, each opening its screen, and their red points. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverFragmentTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    /**
     * Builds and sets up TabActivity with WHERE 3, then settles. It returns the controller rather
     * than the activity, so tests can pause and resume it later.
     */
    private static ActivityController<TabActivity> open() {
        ActivityController<TabActivity> tabs = Robolectric.buildActivity(TabActivity.class,
                new Intent(Core.getInstance(), TabActivity.class).putExtra("WHERE", 3)).setup();
        AppTestSupport.settle();
        return tabs;
    }

    /**
     * Looks first on the tab activity's shadow and then on the application's shadow, because a
     * start may be recorded on either. getNextStartedActivity consumes the intent it returns, so
     * each call sees the next start. If neither shadow holds a start, next stays null and
     * getComponent throws, which fails the test.
     */
    private static String next(TabActivity tabs) {
        Intent next = shadowOf(tabs).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(Core.getInstance()).getNextStartedActivity();
        }
        return next.getComponent().getClassName();
    }

    @Test
    public void entriesOpenTheirScreensAndTheDailyRedPointGoes() {
        TabActivity tabs = open().get();
        // No view under the content area may show this text.
        assertFalse(AppTestSupport.texts(tabs.findViewById(R.id.content)).contains("文本"));
        tabs.findViewById(R.id.discover_daily).performClick();
        assertEquals(DailyActivity.class.getName(), next(tabs));
        // The daily red point is gone straight after the click, with no pause or resume of the
        // tab.
        assertEquals(View.GONE, tabs.findViewById(R.id.view_discover_daily_red_point).getVisibility());

        tabs.findViewById(R.id.discover_circle).performClick();
        assertEquals(CircleActivity.class.getName(), next(tabs));
    }

    @Test
    public void storeRedPointShowsUntilTheStoreIsVisited() {
        // A stored VERSION_CODE_WHEN_ENTER_STORE of 0 is the case where the store red point must
        // show when the tab opens.
        PreferenceStore.getInstance().putInt("VERSION_CODE_WHEN_ENTER_STORE", 0);
        ActivityController<TabActivity> tabs = open();
        assertEquals(View.VISIBLE, tabs.get().findViewById(R.id.view_discover_store_red_point).getVisibility());

        tabs.get().findViewById(R.id.discover_wendoushopping).performClick();
        assertEquals(ShopCordovaWebViewActivty.class.getName(), next(tabs.get()));
        // The red point is expected gone only after this pause and resume cycle, not right after
        // the click.
        tabs.pause().resume();
        assertEquals(View.GONE, tabs.get().findViewById(R.id.view_discover_store_red_point).getVisibility());
    }

    @Test
    public void inviteAsksAGuestToLogInAndContinuesAfterwards() {
        // Starts as a guest, so the invite entry leads to the login screen first.
        UserManager.getInstance().setLoggedIn(false);
        ActivityController<TabActivity> tabs = open();
        tabs.get().findViewById(R.id.discover_invite_friend).performClick();
        assertEquals(LoginActivity.class.getName(), next(tabs.get()));

        tabs.pause();
        // a real session, so the tab's own requests on resume don't ask for a login again
        UserSession.signIn();
        tabs.resume();
        // Runs the main-looper tasks due within 1100 ms. InviteActivity is expected only after
        // this, so its start is delayed past the resume.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(InviteActivity.class.getName(), next(tabs.get()));
        // Signs out so the session does not carry into the class's other tests.
        UserSession.signOut();
    }
}
