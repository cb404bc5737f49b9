/*
 * Opens another user's page against the server, as the avatar listener does, and checks the
 * profile header, the follow toggle and what it sends to the server, the friend-count link, and
 * the missing-id case. Native graphics mode gives real layout, so positions and screenshots can be
 * measured. Each test signs in a new user first, so that user's following list starts empty. After
 * each toggle, following() reads that list back from the server.
 */
package com.jalsania.obnotix.user.other.page;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ccxz.dadsa.R;
import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.UserRelationShipListBean;
import com.jalsania.obnotix.user.UserSession;
import com.jalsania.obnotix.user.other.page.friends.OtherUserTaFriendsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ObnotixApi;

/** Another user's page: profile, follow button, and the user's questions, answers and topics. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class OtherUserActivityTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    /** As OtherUserClickListener opens it from a user's avatar. */
    private static OtherUserActivity open(String userId) {
        Intent intent = new Intent(Core.getInstance(), OtherUserActivity.class);
        intent.putExtra("KEY_OTHER_USER_ID", userId);
        intent.putExtra("KEY_OTHER_USER_FOLLOWABLE", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        OtherUserActivity activity = Robolectric.buildActivity(OtherUserActivity.class, intent).setup().get();
        AppTestSupport.settle();
        return activity;
    }

    private static View info(OtherUserActivity activity, int id) {
        return activity.findViewById(R.id.otherUserView_other_user_content).findViewById(id);
    }

    @Test
    public void showsTheProfileAndTheUsersQuestionsOnTheirTab() throws Exception {
        UserSession.signInNew();
        OtherUserActivity activity = open("3");
        // User 3's name is shown with its number in parentheses. A new user follows no one, so
        // only the "not followed" button is visible.
        assertEquals("小明(10000003)", ((TextView) info(activity, R.id.textView_user_name)).getText().toString());
        assertEquals(View.VISIBLE, info(activity, R.id.textView_user_follow_no_follow).getVisibility());
        assertEquals(View.GONE, info(activity, R.id.textView_user_follow_followed).getVisibility());

        OtherUserView content = OtherUserActivity.getContentView(activity);
        // Selecting index 0 on the second indicator switches to the questions tab, and settle lets
        // that tab's load finish.
        OtherUserView.getSecondIndicator(content).select(0, true);
        AppTestSupport.settle();
        assertEquals(0, OtherUserView.getCurrentTab(content));
        // Both the tab's adapter and the ListView adapter are checked, so the rows must actually
        // reach the list and not only the tab data.
        assertTrue("the questions tab lists the user's questions",
                OtherUserView.getAdapters(content)[0].getDataSize() >= 2);
        assertTrue(OtherUserView.getListView(content).getAdapter().getCount() > 2);
        AppTestSupport.show("other-user", activity);
        assertFalse("no row shows a status it has not", AppTestSupport.texts(content).contains("状态"));
        // The two back buttons must sit at the same window position, compared as [x, y], so that
        // nothing jumps when one title bar fades over the other.
        int[] back = new int[2], backOverPicture = new int[2];
        activity.findViewById(R.id.button_other_user_back).getLocationInWindow(back);
        activity.findViewById(R.id.button_other_user_back_transparent).getLocationInWindow(backOverPicture);
        assertArrayEquals("one 返回, its two title bars fading over each other", back, backOverPicture);
    }

    @Test
    public void followingAndUnfollowingSwitchTheButtonAndTellTheServer() {
        UserSession.signInNew();
        OtherUserActivity activity = open("2");
        // Following updates the button and adds exactly one entry to the server's list.
        info(activity, R.id.textView_user_follow_no_follow).performClick();
        AppTestSupport.settle();
        assertEquals(View.VISIBLE, info(activity, R.id.textView_user_follow_followed).getVisibility());
        assertEquals(View.GONE, info(activity, R.id.textView_user_follow_no_follow).getVisibility());
        assertEquals(1, following().value.userRelationShips.size());

        // Unfollowing asks for confirmation first. Only clicking the confirm button of the latest
        // dialog sends the change, which leaves the list empty again.
        info(activity, R.id.textView_user_follow_followed).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.button_dialog_confirm).performClick();
        AppTestSupport.settle();
        assertEquals(View.VISIBLE, info(activity, R.id.textView_user_follow_no_follow).getVisibility());
        assertEquals(0, following().value.userRelationShips.size());
    }

    @Test
    public void theFriendCountOpensTheUsersFriends() {
        UserSession.signInNew();
        OtherUserActivity activity = open("2");
        info(activity, R.id.layout_user_friend_count).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(OtherUserTaFriendsActivity.class.getName(), intent.getComponent().getClassName());
        // The opened friends screen receives the page's user id under the "userIdString" key.
        assertEquals("2", intent.getStringExtra("userIdString"));
    }

    @Test
    public void withoutAUserIdItSaysSoAndCloses() {
        // The intent carries no KEY_OTHER_USER_ID, so during setup the activity shows a toast and
        // finishes.
        Intent intent = new Intent(Core.getInstance(), OtherUserActivity.class);
        OtherUserActivity activity = Robolectric.buildActivity(OtherUserActivity.class, intent).setup().get();
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    private static UserRelationShipListBean following() {
        // Reads the signed-in user's following list from the server through UserSession.call,
        // using the arguments 0 and 21 as given.
        return UserSession.call(l -> ObnotixApi.getFollowingList(new XNetTag("check"), l, 0, 21));
    }
}
