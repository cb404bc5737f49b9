/*
 * Drives the tab screen against the test server and checks two things on its first tab. The
 * question list must fill in, and a tapped row must start a screen for that question. The shop
 * ticker must show, after a delay, a purchase made just before the screen opened. Each test builds
 * the activity through Robolectric's full lifecycle and settles background work before it reads
 * any view.
 */
package com.jalsania.obnotix.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.Question;
import com.jalsania.obnotix.tab.TabActivity;
import com.ccxz.dadsa.R;

import android.os.Looper;
import android.view.View;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.account.FreshAccount;
import com.jalsania.obnotix.main.shopmsg.ShopScrollView;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ObnotixApi;
import unnamed.PreferenceStore;

/** The answer tab: the latest questions of other users, each opening its answers. */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {

    @BeforeClass
    public static void server() {
        // Both tests rely on this server being up before any activity is built.
        AppTestSupport.startServer();
    }

    @Test
    public void listsTheLatestQuestionsAndOpensTheTappedOne() {
        TabActivity tabs = Robolectric.buildActivity(TabActivity.class,
                new Intent(Core.getInstance(), TabActivity.class).putExtra("WHERE", 0)).setup().get();
        AppTestSupport.settle();
        // Settled a second time so that work posted during the first settle also finishes before
        // the list is read.
        AppTestSupport.settle();
        MainFragment main = (MainFragment) tabs.getSupportFragmentManager().findFragmentByTag("m");
        ListView list = (ListView) main.getView().findViewById(R.id.list);
        // Header views take adapter positions 0 to headers-1, so the first question sits at index
        // headers; a count above headers means at least one question row.
        int headers = list.getHeaderViewsCount();
        assertTrue("questions are listed", list.getAdapter().getCount() > headers);

        Question first = (Question) list.getAdapter().getItem(headers);
        // getChildAt(headers) is the first question's row only while the list is scrolled to its
        // top, as it is right after loading.
        list.performItemClick(list.getChildAt(headers), headers, list.getAdapter().getItemId(headers));
        // The click's started activity is read from the tab activity's shadow; its KEY_QUESTION_ID
        // must be the tapped question's id.
        Intent open = shadowOf(tabs).getNextStartedActivity();
        assertEquals(first.id, open.getStringExtra("KEY_QUESTION_ID"));
    }

    @Test
    public void todaysShopPurchasesScrollByAfterTheConfiguredDelay() {
        FreshAccount.logIn("secret1");
        // Logs in and makes a purchase through the API so that the ticker has an entry from today;
        // the settle lets the request finish before the tab opens.
        ObnotixApi.shop(new XNetTag("shopping"), 2, 1, null);
        AppTestSupport.settle();
        // Empties the stored ticker date so that a date left by an earlier run cannot count as
        // today's showing.
        PreferenceStore.getInstance().putString("KEY_SHOP_SCROLL_MSG_DATE", "");

        TabActivity tabs = Robolectric.buildActivity(TabActivity.class,
                new Intent(Core.getInstance(), TabActivity.class).putExtra("WHERE", 0)).setup().get();
        AppTestSupport.settle();
        ShopScrollView ticker = (ShopScrollView) tabs.findViewById(R.id.shop_scroll_view);
        // Advances the main looper's clock by three seconds, which must cover the ticker's delay
        // for it to become visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, ticker.getVisibility());
        assertTrue(AppTestSupport.texts(ticker).toString(), AppTestSupport.texts(ticker).toString().contains("神友卡"));
        // After one showing, the times counter stored under KEY_SHOP_SCROLL_MSG_TIMES is 1.
        assertEquals(1, PreferenceStore.getInstance().getInt("KEY_SHOP_SCROLL_MSG_TIMES", 0));
    }
}
