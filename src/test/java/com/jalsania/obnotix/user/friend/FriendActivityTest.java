/*
 * Drives the two-tab friends screen. FriendActivity opens on the following tab unless it is
 * started for the followers tab, and an Indicator switches between the two. The tests build follow
 * relations over ObnotixApi, switching between new students with UserSession, then build the
 * screen from an intent and read its ListViews inside view_following and view_followed. A click on
 * a follower's row and on the unfollow button are checked through the started intent, the confirm
 * dialog and a fresh query of the server.
 */
package com.jalsania.obnotix.user.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.ccxz.dadsa.R;
import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.BTBean;
import com.jalsania.obnotix.network.entity.User;
import com.jalsania.obnotix.network.entity.UserRelationShipListBean;
import com.jalsania.obnotix.user.UserSession;
import com.jalsania.obnotix.user.other.page.OtherUserActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import unnamed.ObnotixApi;

/** The friends screen: the users one follows and one's followers, in two tabs. */
@RunWith(RobolectricTestRunner.class)
public class FriendActivityTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    private static FriendActivity open(Intent intent) {
        FriendActivity activity = Robolectric.buildActivity(FriendActivity.class, intent).setup().get();
        AppTestSupport.settle();
        return activity;
    }

    private static void follow(final String uid) {
        UserSession.<BTBean>call(l -> ObnotixApi.followUser(new XNetTag("follow"), l, uid));
    }

    /**
     * Looks the list up only inside the given tab's view.
     */
    private static ListView list(FriendActivity activity, int id, int listId) {
        return (ListView) activity.findViewById(id).findViewById(listId);
    }

    /** The names of the users a list holds. */
    private static List<String> names(ListView list) {
        List<String> names = new java.util.ArrayList<String>();
        // Runs over the adapter positions between headers and footers, so only user rows are read.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            names.add(((com.jalsania.obnotix.network.entity.UserRelationShip) list.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    @Test
    public void showsWhomTheUserFollowsFirstAndTheFollowersOnTheOtherTab() {
        // (the signed-in User is one object, refilled at each login)
        User user = UserSession.signInNew();
        // The first new student becomes the follower; its id and account are kept for the row
        // check and for signing back in.
        String fanId = user.uId, fanAccount = user.duoduoId;
        user = UserSession.signInNew();
        String myId = user.uId, myAccount = user.duoduoId;
        // Seed users 1 and 2, followed by the viewer, fill the following tab.
        follow("1");
        follow("2");
        UserSession.signIn(fanAccount);
        // Signed in as the first student, who then follows the viewer, which gives the followers
        // tab its one row.
        follow(myId);
        UserSession.signIn(myAccount);

        // as the user page's menu opens it
        FriendActivity activity = open(new Intent(Core.getInstance(), FriendActivity.class));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_following).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.view_followed).getVisibility());
        ListView following = list(activity, R.id.view_following, R.id.listview_following);
        // A positive height shows the visible tab was laid out, not just set visible.
        assertTrue("the list has room on the screen", following.getHeight() > 0);
        // The two seed users, by name and in this order.
        assertEquals(java.util.Arrays.asList("王老师", "李老师"), names(following));
        assertTrue(AppTestSupport.texts(following).contains("王老师"));

        com.jalsania.obnotix.util.widget.Indicator indicator =
                (com.jalsania.obnotix.util.widget.Indicator) activity.findViewById(R.id.indicator_friend);
        // Index 1 selects the followers tab, hiding the following one.
        indicator.select(1, true);
        AppTestSupport.settle();
        assertEquals(View.GONE, activity.findViewById(R.id.view_following).getVisibility());
        ListView followers = list(activity, R.id.view_followed, R.id.listview_followed);
        assertTrue(followers.getHeight() > 0);
        assertEquals(1, followers.getAdapter().getCount() - followers.getHeaderViewsCount() - followers.getFooterViewsCount());

        // a follower's row opens the follower's page
        View row = followers.getChildAt(followers.getHeaderViewsCount() - followers.getFirstVisiblePosition());
        row.performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(OtherUserActivity.class.getName(), page.getComponent().getClassName());
        // The started page carries the follower's id, kept from its registration.
        assertEquals(fanId, page.getStringExtra("KEY_OTHER_USER_ID"));
    }

    @Test
    public void aNewFollowersMessageOpensTheFollowersTab() {
        UserSession.signInNew();
        // The 1 asks for the followers tab; the intent that start sends is taken back from the
        // application shadow and used to build the screen.
        FriendActivity.start(Core.getInstance(), 1);
        Intent intent = shadowOf(Core.getInstance()).getNextStartedActivity();
        FriendActivity activity = open(intent);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_followed).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.view_following).getVisibility());
        // nobody follows the new student: the list gives way to the empty view
        assertEquals(View.GONE, list(activity, R.id.view_followed, R.id.listview_followed).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relativeLayout_followed_no_followed).getVisibility());
    }

    @Test
    public void unfollowingAfterConfirmingRemovesTheRowHereAndOnTheServer() {
        User me = UserSession.signInNew();
        follow("1");
        follow("2");
        // The count is read after signing in again, so it comes from a freshly loaded profile that
        // includes both follows.
        UserSession.signIn(me.duoduoId);
        int count = me.followingCount;
        FriendActivity activity = open(new Intent(Core.getInstance(), FriendActivity.class));
        ListView following = list(activity, R.id.view_following, R.id.listview_following);
        View row = following.getChildAt(following.getHeaderViewsCount() - following.getFirstVisiblePosition());

        row.findViewById(R.id.textView_item_following_unfollow).performClick();
        // The unfollow button asks first, and the latest dialog is that confirmation.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.button_dialog_confirm).performClick();
        AppTestSupport.settle();

        assertEquals(1, following.getAdapter().getCount() - following.getHeaderViewsCount() - following.getFooterViewsCount());
        // me is the object the manager holds, so unfollowing on the screen lowered its count by
        // one.
        assertEquals(count - 1, me.followingCount);
        // Asked of the server directly, so the removal is checked beyond the screen's list.
        UserRelationShipListBean left = UserSession.call(l -> ObnotixApi.getFollowingList(new XNetTag("check"), l, 0, 21));
        assertEquals(1, left.value.userRelationShips.size());
        assertFalse(confirm.isShowing());
    }
}
