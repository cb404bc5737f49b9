/*
 * Tests MyItemsActivity for a seed user who has wendou to spend. The test signs that user in, buys
 * goods through the shop API, then opens the screen and searches its nested lists for item rows by
 * text. Requests go through the test server and are waited on with settle() in bounded loops. The
 * controller is kept in a field so each test's activity is destroyed and the user logged out
 * afterwards.
 */
package com.jalsania.obnotix.wendou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.core.Core;
import com.ccxz.dadsa.R;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.AppUtils;
import unnamed.NetResponse;
import unnamed.ObnotixApi;
import unnamed.UserManager;
import unnamed.XNetCallback;

/** The user's items: prizes under one tab, cards and bubbles bought with wendou under the other. */
@RunWith(RobolectricTestRunner.class)
public class MyItemsActivityTest {

    private ActivityController<MyItemsActivity> controller;

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    @After
    public void close() {
        if (controller != null) {
            // Runs the rest of the lifecycle, and the logged-out state is restored, so the next
            // test starts clean.
            controller.pause().stop().destroy();
        }
        UserManager.getInstance().setLoggedIn(false);
    }

    /** Buys goods of the item shop with wendou, as the shop's buy button does; true when the server sells. */
    private static boolean buy(int goodsId) {
        // A one-slot array lets the anonymous callback hand back a result; null means the server
        // has not answered yet.
        final Boolean[] sold = {null};
        ObnotixApi.shop(new XNetTag("NET_SHOPPING"), goodsId, 1, new XNetCallback() {
            @Override
            public void onSuccess(XNetTag tag, String text, NetResponse response) {
                sold[0] = true;
            }

            @Override
            public void onFailure(XNetTag tag, Throwable throwable) {
                sold[0] = false;
            }
        });
        // Up to 20 settle rounds; an answer that never comes leaves the slot null.
        for (int i = 0; i < 20 && sold[0] == null; i++) {
            AppTestSupport.settle();
        }
        return sold[0];
    }

    /** Signs in a teacher of the seed data, who has wendou to spend. */
    private static void signIn() {
        // Logs in with the hashed password of the seed account, then waits for the shared login
        // state to turn true.
        AppUtils.login("13800000001", AppUtils.md5("123456"), null, false, Core.getInstance());
        for (int i = 0; i < 20 && !UserManager.getInstance().isLoggedIn(); i++) {
            AppTestSupport.settle();
        }
        assertTrue("the seed teacher is logged in", UserManager.getInstance().isLoggedIn());
    }

    /** As the user page's item entry opens it. */
    private MyItemsActivity open() {
        controller = Robolectric.buildActivity(MyItemsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyItemsActivity.class)).setup();
        AppTestSupport.settle();
        return controller.get();
    }

    /** The row of a virtual item, as its section's list lays it out; null if none shows it. */
    private static View itemRow(MyItemsActivity activity, String name) {
        ListView sections = (ListView) MyItemsActivity.getVirtualItemFragment(activity).getView().findViewById(R.id.listView_virtualItems);
        // populateItems lays out rows without a real layout pass, so getChildAt works for the
        // outer sections and for each section's inner list.
        shadowOf(sections).populateItems();
        for (int i = 0; i < sections.getChildCount(); i++) {
            ListView items = (ListView) sections.getChildAt(i).findViewById(R.id.listView_my_items_container);
            shadowOf(items).populateItems();
            for (int k = 0; k < items.getChildCount(); k++) {
                // A row matches when any text in its view tree equals the name.
                if (AppTestSupport.texts(items.getChildAt(k)).contains(name)) {
                    return items.getChildAt(k);
                }
            }
        }
        return null;
    }

    /** Lets the app's requests finish until the condition holds (or ten seconds passed). */
    private static boolean until(BooleanSupplier condition) {
        for (int i = 0; i < 20 && !condition.getAsBoolean(); i++) {
            AppTestSupport.settle();
        }
        return condition.getAsBoolean();
    }

    @Test
    public void aBoughtBubbleIsPutInUseAndThenShownAsUsed() {
        signIn();
        // Goods 3 is the bubble, at 50 wendou according to the message.
        assertTrue("a bubble for 50 wendou is sold", buy(3));
        MyItemsActivity activity = open();

        View bubble = itemRow(activity, "蓝色气泡");
        assertEquals(View.VISIBLE, bubble.findViewById(R.id.textView_item_my_items_use).getVisibility());
        bubble.findViewById(R.id.textView_item_my_items_use).performClick();
        AppTestSupport.settle();

        // After the use tap, the user's qiPaoId becomes 1 once the server answers. The row is
        // looked up again because the list is rebuilt: its use button is now gone and the used
        // mark shows.
        assertTrue("the server set it", until(() -> UserManager.getInstance().getUser().qiPaoId == 1));
        bubble = itemRow(activity, "蓝色气泡");
        assertEquals(View.GONE, bubble.findViewById(R.id.textView_item_my_items_use).getVisibility());
        assertEquals(View.VISIBLE, bubble.findViewById(R.id.textView_item_my_item_used).getVisibility());
    }

    @Test
    public void aCardBoughtWithWendouIsListedAndAPurchaseBeyondTheBalanceIsRefused() {
        signIn();
        // Goods 2 is a 20-wendou card and goods 6 a 500-wendou prize, which the server refuses as
        // beyond the balance.
        assertTrue("a card for 20 wendou is sold", buy(2));
        assertTrue("a prize for 500 wendou is refused", !buy(6));

        MyItemsActivity activity = open();
        assertTrue(AppTestSupport.texts(activity.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("实物", "道具")));

        View prizes = MyItemsActivity.getRealItemFragment(activity).getView();
        // No prize was bought, so the prize tab shows its empty view.
        assertEquals("no prize was bought", View.VISIBLE, prizes.findViewById(R.id.emptyView_my_items).getVisibility());

        assertTrue("the card is among the items", itemRow(activity, "神友卡") != null);
    }
}
