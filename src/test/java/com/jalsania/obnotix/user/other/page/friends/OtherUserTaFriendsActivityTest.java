/*
 * Tests OtherUserTaFriendsActivity, which shows another user's followings and followers in two
 * ViewPager tabs. Each test builds that user's relations on the server by signing in new users and
 * following through ObnotixApi.followUser. It then opens the screen with userIdString set to the
 * user's id. tab finds a tab's fragment by the tag a FragmentPagerAdapter gives it, and names
 * reads the names from that fragment's relations. Tests check tab titles, names, empty texts, item
 * clicks and a recreate.
 */
package com.jalsania.obnotix.user.other.page.friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ccxz.dadsa.R;
import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.BTBean;
import com.jalsania.obnotix.network.entity.User;
import com.jalsania.obnotix.network.entity.UserRelationShip;
import com.jalsania.obnotix.user.UserSession;
import com.jalsania.obnotix.user.other.page.OtherUserActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ObnotixApi;

/** Another user's friends: whom the user follows, and the user's followers, in two tabs. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class OtherUserTaFriendsActivityTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    /** As the friend count on the other user's page opens it. */
    private static OtherUserTaFriendsActivity open(String userId) {
        Intent intent = new Intent(Core.getInstance(), OtherUserTaFriendsActivity.class);
        intent.putExtra("userIdString", userId);
        OtherUserTaFriendsActivity activity = Robolectric.buildActivity(OtherUserTaFriendsActivity.class, intent).setup().get();
        AppTestSupport.settle();
        return activity;
    }

    /**
     * The tag is "android:switcher:", the pager's view id, a colon and the position; position 0
     * holds the followings and position 1 the followers.
     */
    private static OtherUserTaFriendsFragment tab(OtherUserTaFriendsActivity activity, int index) {
        return (OtherUserTaFriendsFragment) activity.getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + activity.viewPager.getId() + ":" + index);
    }

    private static List<String> names(OtherUserTaFriendsFragment fragment) {
        List<String> names = new ArrayList<String>();
        for (UserRelationShip relation : OtherUserTaFriendsFragment.getRelations(fragment)) {
            names.add(relation.getName());
        }
        return names;
    }

    /**
     * The follow is made by whichever user is signed in at the time of the call.
     */
    private static void follow(final String uid) {
        UserSession.<BTBean>call(l -> ObnotixApi.followUser(new XNetTag("follow"), l, uid));
    }

    @Test
    public void listsWhomTheUserFollowsAndTheUsersFollowers() throws Exception {
        User user = UserSession.signInNew();
        String otherId = user.uId;
        // Following ids 1 and 2 gives the followings 王老师 and 李老师, in that order, as the later
        // assertion expects.
        follow("1");
        follow("2");
        // The first fan follows before the second, and the followers tab lists them in this same
        // order.
        String firstFan = UserSession.signInNew().uName;
        follow(otherId);
        user = UserSession.signInNew();
        String fanId = user.uId, fanName = user.uName, fanAccount = user.duoduoId;
        // The second fan stays signed in, so it is the current user when the screen opens.
        follow(otherId);

        OtherUserTaFriendsActivity activity = open(otherId);
        assertEquals(activity.getString(R.string.xueba_friend), activity.tabTitles.get(0).getText().toString());
        assertEquals("the followers tab", "TA的粉丝", activity.tabTitles.get(1).getText().toString());
        assertEquals(Arrays.asList("王老师", "李老师"), names(tab(activity, 0)));
        assertEquals(Arrays.asList(firstFan, fanName), names(tab(activity, 1)));
        AppTestSupport.show("ta-friends", activity);
        View followed = tab(activity, 0).getView();
        // With a full list, the list is shown and the empty text is not.
        assertTrue(followed.findViewById(R.id.listView_ta_friends).isShown());
        assertFalse("no empty text over a full list", followed.findViewById(R.id.textView_no_friends).isShown());
        // Moves to the followers tab without smooth scrolling, so it is shown at once.
        activity.viewPager.setCurrentItem(1, false);
        AppTestSupport.show("ta-friends-fans", activity);
        assertFalse("no empty text over the fans", tab(activity, 1).getView().findViewById(R.id.textView_no_friends).isShown());

        // a tap on a friend opens that user's page; a tap on oneself opens nothing
        ListView followings = OtherUserTaFriendsFragment.getListView(tab(activity, 0));
        // Positions include the header views, so headers plus 1 is the second following, the user
        // with id 2.
        followings.performItemClick(null, followings.getHeaderViewsCount() + 1, 0);
        Intent intent = shadowOf(Core.getInstance()).getNextStartedActivity();
        assertEquals(OtherUserActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("KEY_OTHER_USER_ID"));
        ListView followers = OtherUserTaFriendsFragment.getListView(tab(activity, 1));
        // The second follower row is the signed-in user, so the tap is expected to start nothing.
        followers.performItemClick(null, followers.getHeaderViewsCount() + 1, 0);
        assertNull(shadowOf(Core.getInstance()).getNextStartedActivity());
    }

    @Test
    public void aUserWithoutFriendsGetsEachTabsOwnEmptyText() throws Exception {
        String lonely = UserSession.signInNew().uId;
        OtherUserTaFriendsActivity activity = open(lonely);
        AppTestSupport.show("ta-friends-none", activity);
        // For each tab, the list is hidden and the empty layout shows that tab's own text: the
        // following text for tab 0 and the followed text for tab 1.
        for (int i = 0; i < 2; i++) {
            View root = tab(activity, i).getView();
            assertEquals(View.GONE, root.findViewById(R.id.listView_ta_friends).getVisibility());
            assertEquals(View.VISIBLE, root.findViewById(R.id.relativeLayout_no_friends).getVisibility());
            assertEquals(activity.getString(i == 0 ? R.string.text_ta_friends_no_following : R.string.text_ta_friends_no_followed),
                    ((TextView) root.findViewById(R.id.textView_no_friends)).getText().toString());
        }
    }

    @Test
    public void aRecreatedScreenStillListsTheSameUsersFriends() throws Exception {
        String otherId = UserSession.signInNew().uId;
        follow("1");
        String fanName = UserSession.signInNew().uName;
        follow(otherId);
        Intent intent = new Intent(Core.getInstance(), OtherUserTaFriendsActivity.class);
        intent.putExtra("userIdString", otherId);
        ActivityController<OtherUserTaFriendsActivity> controller =
                Robolectric.buildActivity(OtherUserTaFriendsActivity.class, intent).setup();
        AppTestSupport.settle();

        // as after a rotation: the system rebuilds the screen and its tabs from the saved state
        controller.recreate();
        AppTestSupport.settle();
        OtherUserTaFriendsActivity activity = controller.get();
        // After the recreate, the tabs are found by the same tags and still list the same user's
        // friends.
        assertEquals(Arrays.asList("王老师"), names(tab(activity, 0)));
        assertEquals(Arrays.asList(fanName), names(tab(activity, 1)));
    }
}
