package com.jalsania.obnotix.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.circle.detail.CircleDetailActivity;
import com.jalsania.obnotix.swipetabs.FragmentSwipeTab;
import com.jalsania.obnotix.login.LoginActivity;
import com.ccxz.dadsa.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import unnamed.PreferenceStore;
import unnamed.UserManager;

/** The circle screen: five circles in tabs, each its own topic list; the friends' circle needs a login. */
@RunWith(RobolectricTestRunner.class)
public class CircleActivityTest {

    private ActivityController<CircleActivity> controller;

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    @Before
    public void loggedOut() {
        UserManager.getInstance().setLoggedIn(false);
    }

    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        UserManager.getInstance().setLoggedIn(false);
    }

    private CircleActivity open() {
        // As the discover tab opens it.
        controller = Robolectric.buildActivity(CircleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CircleActivity.class)).setup();
        AppTestSupport.settle();
        return controller.get();
    }

    private View circleView(CircleActivity activity, int position) {
        FragmentSwipeTab tab = (FragmentSwipeTab) activity.findViewById(R.id.swipeTab);
        return ((Fragment) FragmentSwipeTab.getFragments(tab).get(position)).getView();
    }

    /** The position of the list row that shows the text, as the list lays it out. */
    private static int rowShowing(ListView list, String text) {
        shadowOf(list).populateItems();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppTestSupport.texts(list.getChildAt(i)).contains(text)) {
                return list.getFirstVisiblePosition() + i;
            }
        }
        return -1;
    }

    @Test
    public void showsTheTopicsOfEachCircleOnTheTabLastLeftAndATopicOpensItsDetail() {
        PreferenceStore.getInstance().putInt("circle_index", 2);
        CircleActivity activity = open();

        FragmentSwipeTab tab = (FragmentSwipeTab) activity.findViewById(R.id.swipeTab);
        assertTrue(AppTestSupport.texts(tab).containsAll(java.util.Arrays.asList(
                "图片吧", "明星动漫", "互动", "学习", "好友动态")));
        assertEquals(2, tab.getCurrentItem());

        tab.setCurrentItem(0);
        AppTestSupport.settle();
        ListView pictures = (ListView) circleView(activity, 0).findViewById(R.id.listView_circle);
        int row = rowShowing(pictures, "今天的晚霞特别好看！");
        assertTrue("the picture circle lists its topic", row >= 0);
        assertEquals("a topic of another circle is not listed", -1, rowShowing(pictures, "欢迎来到学习交流区，有问题可以在这里讨论。"));

        pictures.performItemClick(pictures.getChildAt(row - pictures.getFirstVisiblePosition()), row, row);
        ShadowActivity.IntentForResult detail = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CircleDetailActivity.class.getName(), detail.intent.getComponent().getClassName());
        assertEquals(2L, detail.intent.getLongExtra("key_circle_id", 0));
        assertEquals(1001, detail.requestCode);

        activity.findViewById(R.id.imageButton_circle_post_message).performClick();
        assertEquals(SendCircleActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        tab.setCurrentItem(4);
        controller.pause().stop().destroy();
        controller = null;
        assertEquals("the tab shown last is opened next time", 4,
                PreferenceStore.getInstance().getInt("circle_index", 0));
    }

    @Test
    public void friendsCircleAsksAGuestToLogInUntilLoggedIn() {
        PreferenceStore.getInstance().putInt("circle_index", 4);
        CircleActivity activity = open();
        View friends = circleView(activity, 4);

        assertEquals(View.VISIBLE, friends.findViewById(R.id.need_login).getVisibility());
        assertEquals("the other circles need no login", View.GONE,
                circleView(activity, 0).findViewById(R.id.need_login).getVisibility());

        friends.findViewById(R.id.view_go_login).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());

        UserManager.getInstance().getUser().followingCount = 3;
        UserManager.getInstance().setLoggedIn(true);
        AppTestSupport.settle();
        assertEquals(View.GONE, friends.findViewById(R.id.need_login).getVisibility());
        assertEquals(View.VISIBLE, friends.findViewById(R.id.listView_circle).getVisibility());
    }

    @Test
    public void aUserWhoFollowsNobodySeesTheNoFollowHintInTheFriendsCircle() {
        UserManager.getInstance().getUser().followingCount = 0;
        UserManager.getInstance().setLoggedIn(true);
        View friends = circleView(open(), 4);

        assertEquals(View.VISIBLE, friends.findViewById(R.id.image_nofollow).getVisibility());
        assertEquals(View.GONE, friends.findViewById(R.id.listView_circle).getVisibility());
        assertEquals(View.GONE, friends.findViewById(R.id.need_login).getVisibility());
    }

    @Test
    public void onlyTheStudyCircleHasAGradeFilter() {
        CircleActivity activity = open();
        assertEquals(View.VISIBLE,
                circleView(activity, 3).findViewById(R.id.imageButton_circle_grade_filter).getVisibility());
        for (int position : new int[] {0, 1, 2}) {
            assertEquals(View.GONE,
                    circleView(activity, position).findViewById(R.id.imageButton_circle_grade_filter).getVisibility());
        }
    }
}
