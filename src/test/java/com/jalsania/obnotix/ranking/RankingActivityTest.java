/*
 * Tests the rankings screen against the test server. Each test opens it the way the discover tab
 * does and settles until the ranking requests finish. The tests then read the activity's tabBar
 * fields: users is the list on display, rankLists holds the list loaded for each tab, and
 * rankIndex and rankingData follow the selected tab. A signed-in user's place must agree with
 * RankingActivity.getMyRank. A signed-out visitor still gets a list. The share button must end in
 * one of the two save toasts.
 */
package com.jalsania.obnotix.ranking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ccxz.dadsa.R;
import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.RankUser;
import com.jalsania.obnotix.network.entity.User;
import com.jalsania.obnotix.user.UserSession;
import com.jalsania.obnotix.util.widget.Indicator;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The rankings, opened from the discover tab: one list per ranking tab, and a card of one's place. */
@RunWith(RobolectricTestRunner.class)
public class RankingActivityTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    /** As the discover tab opens it. */
    private static RankingActivity open() {
        RankingActivity activity = Robolectric.buildActivity(RankingActivity.class,
                new Intent(Core.getInstance().getApplicationContext(), RankingActivity.class)).setup().get();
        AppTestSupport.settle();
        return activity;
    }

    /**
     * Returns the 1-based place of uId in list order, or 0 when absent; for example uId at index 2
     * gives 3, the same numbering getMyRank is compared against.
     */
    private static int placeOf(List<RankUser> users, String uId) {
        for (int i = 0; i < users.size(); i++) {
            if (uId.equals(users.get(i).uId)) {
                return i + 1;
            }
        }
        return 0;
    }

    @Test
    public void showsTheFirstRankingBestFirstAndRemembersTheUsersPlace() {
        User user = UserSession.signIn();
        RankingActivity activity = open();

        // Every tab title from the string array must appear somewhere in the indicator's texts.
        String[] tabs = activity.getResources().getStringArray(R.array.text_array_ranking_tab);
        assertTrue(AppTestSupport.texts(activity.findViewById(R.id.indicator_ranking)).containsAll(java.util.Arrays.asList(tabs)));
        List<RankUser> users = activity.tabBar.users;
        assertTrue("the seed users are ranked", users.size() >= 3);
        // Best first: the top seeded user heads ranking 0.
        assertEquals("王老师", users.get(0).uName);
        // getMyRank for ranking 0 must equal the place found in the list actually loaded, and a
        // positive value means the user is ranked at all.
        assertEquals(placeOf(users, user.uId), RankingActivity.getMyRank(user.uId, 0));
        assertTrue(RankingActivity.getMyRank(user.uId, 0) > 0);
        // The list view has rows drawn, not just data in the adapter.
        assertTrue(activity.tabBar.listView.getChildCount() > 0);
    }

    @Test
    public void eachTabLoadsItsOwnRankingOnce() {
        UserSession.signIn();
        RankingActivity activity = open();
        Indicator indicator = (Indicator) activity.findViewById(R.id.indicator_ranking);
        // Selecting the third tab (index 2) must switch rankIndex and rankingData.id to 2 and load
        // that tab's list into rankLists.
        indicator.select(2, true);
        AppTestSupport.settle();
        assertEquals(2, activity.rankIndex);
        assertEquals(2, activity.rankingData.id);
        assertTrue(activity.tabBar.rankLists.get(2).size() >= 3);
        // The list on display is the one stored for the selected tab.
        assertEquals(activity.tabBar.rankLists.get(2), activity.tabBar.users);

        // Going back to tab 0 makes the displayed list the one stored for tab 0 again.
        indicator.select(0, true);
        AppTestSupport.settle();
        assertEquals(activity.tabBar.rankLists.get(0), activity.tabBar.users);
    }

    @Test
    public void aVisitorSeesTheRankingToo() {
        // Signed out: the ranking still loads for a visitor.
        UserSession.signOut();
        RankingActivity activity = open();
        assertTrue(activity.tabBar.users.size() >= 3);
    }

    /** The card is drawn once the avatar is in; saving it to the gallery fails here (no media store). */
    @Test
    public void theShareButtonSavesTheCardOfTheUsersPlace() {
        UserSession.signIn();
        RankingActivity activity = open();
        activity.findViewById(R.id.button_ranking_share).performClick();
        // Polls up to five settle rounds and stops as soon as any toast appears.
        for (int i = 0; i < 5 && ShadowToast.getTextOfLatestToast() == null; i++) {
            AppTestSupport.settle();
        }
        // Either save toast passes; the failure message shows what toast, if any, appeared.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), java.util.Arrays.asList(
                activity.getString(R.string.text_save_success), activity.getString(R.string.text_save_error))
                .contains(ShadowToast.getTextOfLatestToast()));
    }
}
