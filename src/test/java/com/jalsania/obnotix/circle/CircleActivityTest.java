/*
 * Drives CircleActivity under Robolectric against the stub server, which starts once for the
 * class. Each test reads one circle tab's fragment view out of FragmentSwipeTab and polls its
 * ListView until the expected topic text appears. open() stores the controller so close() can tear
 * the activity down, and the login flag is cleared before and after every test so no session
 * carries over. The "circle_index" preference picks the tab the screen starts on, and the screen
 * writes it back when destroyed. Topics are seeded through the real send API by post(), or handed
 * straight to CircleListCallback with no network involved.
 */
package com.jalsania.obnotix.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.circle.detail.CircleDetailActivity;
import com.jalsania.obnotix.swipetabs.FragmentSwipeTab;
import com.jalsania.obnotix.login.LoginActivity;
import com.jalsania.obnotix.network.entity.CircleListBean;
import com.jalsania.obnotix.network.entity.CircleListBean$Value;
import com.jalsania.obnotix.network.entity.CircleTopic;
import com.jalsania.obnotix.network.entity.CircleUser;
import com.ccxz.dadsa.R;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppUtils;
import unnamed.CircleListCallback;
import unnamed.ObnotixApi;
import unnamed.PreferenceStore;
import unnamed.UserManager;
import unnamed.XNetCallback;

/** The circle screen: five circles in tabs, each its own topic list; the friends' circle needs a login. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class CircleActivityTest {

    /**
     * Stays null in a test that never opens the screen; a test that destroys the activity itself
     * resets it to null so close() does not destroy it a second time.
     */
    private ActivityController<CircleActivity> controller;

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    @Before
    public void loggedOut() {
        // Every test starts as a guest, so a test that needs a session has to log in on its own.
        UserManager.getInstance().setLoggedIn(false);
    }

    @After
    public void close() {
        // Only a test that called open() has an activity to tear down.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        UserManager.getInstance().setLoggedIn(false);
    }

    private CircleActivity open() {
        // As the discover tab opens it.
        controller = Robolectric.buildActivity(CircleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CircleActivity.class)).setup();
        // setup() runs the activity up to resumed; the settle lets the first topic requests get
        // their answers before the test looks at any list.
        AppTestSupport.settle();
        return controller.get();
    }

    /**
     * Tab positions as the tests use them: 0 is the picture circle, 3 is the study circle and 4 is
     * the friends' circle.
     */
    private View circleView(CircleActivity activity, int position) {
        FragmentSwipeTab tab = (FragmentSwipeTab) activity.findViewById(R.id.swipeTab);
        return ((Fragment) FragmentSwipeTab.getFragments(tab).get(position)).getView();
    }

    /** The position of the row that shows the text once the circle's topics are in, or -1. */
    private static int awaitRow(ListView list, String text) {
        // Checks before each settle, so a row that is already laid out returns at once; after 20
        // rounds without a match the result is -1.
        for (int i = 0; i < 20; i++) {
            int row = rowShowing(list, text);
            if (row >= 0) {
                return row;
            }
            AppTestSupport.settle();
        }
        return -1;
    }

    /** The position of the list row that shows the text, as the list lays it out now. */
    private static int rowShowing(ListView list, String text) {
        // Forces the ListView to lay out children for its adapter's current data; without it
        // getChildAt can still show rows from before the last load.
        shadowOf(list).populateItems();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppTestSupport.texts(list.getChildAt(i)).contains(text)) {
                // Child indexes count from the first visible row, so this turns one into an
                // adapter position; for example, first visible 2 and child 1 give position 3.
                return list.getFirstVisiblePosition() + i;
            }
        }
        return -1;
    }

    /** Lets the app's requests finish until the condition holds (or ten seconds passed). */
    private static boolean until(BooleanSupplier condition) {
        // The condition is tested again after the loop, so one that becomes true on the last
        // settle still counts as met.
        for (int i = 0; i < 20 && !condition.getAsBoolean(); i++) {
            AppTestSupport.settle();
        }
        return condition.getAsBoolean();
    }

    @Test
    public void showsTheTopicsOfEachCircleOnTheTabLastLeftAndATopicOpensItsDetail() {
        // Written before open() so the screen starts on tab 2. The test then checks that the
        // screen saved its own value on the way out.
        PreferenceStore.getInstance().putInt("circle_index", 2);
        CircleActivity activity = open();

        FragmentSwipeTab tab = (FragmentSwipeTab) activity.findViewById(R.id.swipeTab);
        assertTrue(AppTestSupport.texts(tab).containsAll(java.util.Arrays.asList(
                "图片吧", "明星动漫", "互动", "学习", "好友动态")));
        assertEquals(2, tab.getCurrentItem());

        // Switching tabs and then settling gives the picture circle's fragment time to request and
        // show its topics.
        tab.setCurrentItem(0);
        AppTestSupport.settle();
        ListView pictures = (ListView) circleView(activity, 0).findViewById(R.id.listView_circle);
        int row = awaitRow(pictures, "今天的晚霞特别好看！");
        assertTrue("the picture circle lists its topic", row >= 0);
        // The study circle's seed topic must be missing here, which shows that each tab loads only
        // its own circle's list.
        assertEquals("a topic of another circle is not listed", -1, rowShowing(pictures, "欢迎来到学习交流区，有问题可以在这里讨论。"));

        // The view argument needs the child index, so the adapter position is mapped back by
        // subtracting the first visible position; the position is also passed as the id.
        pictures.performItemClick(pictures.getChildAt(row - pictures.getFirstVisiblePosition()), row, row);
        ShadowActivity.IntentForResult detail = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CircleDetailActivity.class.getName(), detail.intent.getComponent().getClassName());
        // The stub server serves the picture circle's seed topic with id 2.
        assertEquals(2L, detail.intent.getLongExtra("key_circle_id", 0));
        assertEquals(1001, detail.requestCode);

        activity.findViewById(R.id.imageButton_circle_post_message).performClick();
        assertEquals(SendCircleActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        tab.setCurrentItem(4);
        AppTestSupport.settle();
        assertEquals(View.GONE, circleView(activity, 4).findViewById(R.id.imageButton_circle_grade_filter).getVisibility());
        // Destroying the activity here, instead of in close(), lets the test read the tab index
        // the screen saved on the way out; the null keeps close() from destroying it again.
        controller.pause().stop().destroy();
        controller = null;
        assertEquals("the tab shown last is opened next time", 4,
                PreferenceStore.getInstance().getInt("circle_index", 0));
    }

    /** The seed student posts a topic to a circle (block) with a grade, as the post screen sends it. */
    private static void post(int block, int grade, String text) {
        // Logs in through the same path as the login screen, then waits up to 20 rounds for the
        // session before sending.
        AppUtils.login("13800000003", AppUtils.md5("123456"), null, false, Core.getInstance());
        for (int i = 0; i < 20 && !UserManager.getInstance().isLoggedIn(); i++) {
            AppTestSupport.settle();
        }
        // The one-element array lets the anonymous callback set a flag that this method reads,
        // because captured locals must be effectively final.
        final boolean[] posted = {false};
        ObnotixApi.sendTopic(new XNetTag("NET_SERVICE_SEND_TOPIC"), block, grade, null, text, null, new XNetCallback() {
            @Override
            public void onFinish(XNetTag tag) {
                posted[0] = true;
            }
        });
        for (int i = 0; i < 20 && !posted[0]; i++) {
            AppTestSupport.settle();
        }
    }

    @Test
    public void aTopicItsAuthorDeletesInTheDetailLeavesTheCircle() throws Exception {
        // Block 3 with grade 0 shows up on tab 0, so block numbers differ from tab positions;
        // block 2 is the study circle on tab 3.
        post(3, 0, "发错图了，马上删");
        PreferenceStore.getInstance().putInt("circle_index", 0);
        CircleActivity activity = open();
        ListView pictures = (ListView) circleView(activity, 0).findViewById(R.id.listView_circle);
        int row = awaitRow(pictures, "发错图了，马上删");
        AppTestSupport.show("circle-pictures", activity);
        assertTrue("no 话题 in a row that sets none", !AppTestSupport.texts(pictures).contains("话题"));
        pictures.performItemClick(pictures.getChildAt(row - pictures.getFirstVisiblePosition()), row, row);
        // The intent is kept so it can be built into the detail screen and later passed back with
        // receiveResult.
        Intent opened = shadowOf(activity).getNextStartedActivityForResult().intent;

        // The detail screen has its own controller that is not stored in the field, so close()
        // does not destroy it.
        CircleDetailActivity detail = Robolectric.buildActivity(CircleDetailActivity.class, opened).setup().get();
        AppTestSupport.settle();
        detail.findViewById(R.id.imageButton_circle_detail_title_more).performClick();
        ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.linearLayout_circle_menu_popup_main);
        // Clicks every menu child whose texts include the delete label; the loop has no break, so
        // a second match would be clicked too.
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (AppTestSupport.texts(menu.getChildAt(i)).contains(detail.getString(R.string.text_delete))) {
                menu.getChildAt(i).performClick();
            }
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.button_dialog_confirm).performClick();
        // The detail screen finishes only after the delete request is answered, so the test
        // settles until it is finishing.
        assertTrue(until(detail::isFinishing));
        assertEquals(1011, shadowOf(detail).getResultCode());

        // Robolectric does not pass results between activities by itself; receiveResult delivers
        // the detail's result code and intent to the circle screen as the system would.
        shadowOf(activity).receiveResult(opened, 1011, shadowOf(detail).getResultIntent());
        // The deleted topic leaves the list while the seed topic stays.
        assertEquals("the circle drops the topic", -1, rowShowing(pictures, "发错图了，马上删"));
        assertTrue(rowShowing(pictures, "今天的晚霞特别好看！") >= 0);
    }

    /** Picks a level in the study circle's grade filter, as the user taps it. */
    private static void filter(View circle, int level) {
        circle.findViewById(R.id.imageButton_circle_grade_filter).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(level).performClick();
        // Runs main-looper tasks posted with up to 300 ms delay, so work the popup click schedules
        // happens before the settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        AppTestSupport.settle();
    }

    @Test
    public void theStudyCircleGradeFilterListsTheTopicsOfTheChosenGrades() throws Exception {
        // Block 2 with grade 3 puts the topic in the study circle on tab 3.
        post(2, 3, "三年级的同学来这里聊聊");
        PreferenceStore.getInstance().putInt("circle_index", 3);
        CircleActivity activity = open();
        View study = circleView(activity, 3);
        ListView list = (ListView) study.findViewById(R.id.listView_circle);

        // The primary-school level covers grade 3, and the seed topic of grade 7 is left out.
        filter(study, R.id.textView_circle_grade_primary);
        int row = awaitRow(list, "三年级的同学来这里聊聊");
        assertTrue("primary school lists grade 3", row >= 0);
        AppTestSupport.show("circle-grade-filter", activity);
        assertEquals(-1, rowShowing(list, "欢迎来到学习交流区，有问题可以在这里讨论。"));

        // Switching to 初一 swaps the results: the grade-7 seed topic appears and the grade-3 topic
        // disappears.
        filter(study, R.id.textView_circle_grade_junior_one);
        assertTrue("初一 lists the seed's topic of grade 7", awaitRow(list, "欢迎来到学习交流区，有问题可以在这里讨论。") >= 0);
        assertEquals(-1, rowShowing(list, "三年级的同学来这里聊聊"));
    }

    @Test
    public void friendsCircleAsksAGuestToLogInUntilLoggedIn() {
        PreferenceStore.getInstance().putInt("circle_index", 4);
        CircleActivity activity = open();
        View friends = circleView(activity, 4);

        assertEquals(View.VISIBLE, friends.findViewById(R.id.need_login).getVisibility());
        assertEquals("the other circles need no login", View.GONE,
                circleView(activity, 0).findViewById(R.id.need_login).getVisibility());

        // The login screen is started from the application context, so the next started intent is
        // read from the application's shadow, not the activity's.
        friends.findViewById(R.id.view_go_login).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());

        // A following count above zero means the friends' circle shows its list rather than the
        // no-follow hint; setting the flag directly, with no server login, is enough for the
        // screen to react once settled.
        UserManager.getInstance().getUser().followingCount = 3;
        UserManager.getInstance().setLoggedIn(true);
        AppTestSupport.settle();
        assertEquals(View.GONE, friends.findViewById(R.id.need_login).getVisibility());
        assertEquals(View.VISIBLE, friends.findViewById(R.id.listView_circle).getVisibility());
    }

    @Test
    public void aUserWhoFollowsNobodySeesTheNoFollowHintInTheFriendsCircle() {
        // Set before open(), so the friends' circle is built already logged in with nobody
        // followed.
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
        // Tabs 0 to 2 hide the filter; tab 4 is checked in the first test.
        for (int position : new int[] {0, 1, 2}) {
            assertEquals(View.GONE,
                    circleView(activity, position).findViewById(R.id.imageButton_circle_grade_filter).getVisibility());
        }
    }

    @Test
    public void aTopicWithoutATypeIsListedAsAPlainTopic() {
        PreferenceStore.getInstance().putInt("circle_index", 0);
        CircleActivity activity = open();
        FragmentSwipeTab tab = (FragmentSwipeTab) activity.findViewById(R.id.swipeTab);
        CircleFragment pictures = (CircleFragment) FragmentSwipeTab.getFragments(tab).get(0);
        CircleTopic topic = new CircleTopic();
        topic.id = 90001;
        topic.content = "这条话题没有类型";
        // a user, since CircleTopicAdapter itself reads uInfo.starType
        topic.uInfo = new CircleUser();
        topic.uInfo.uName = "路人";
        CircleListBean page = new CircleListBean();
        // CircleListBean$Value is an inner class, so its constructor takes the enclosing
        // CircleListBean as an argument.
        page.value = new CircleListBean$Value(page);
        page.value.topics = java.util.Arrays.asList(topic);

        // Calls the success path directly with no response text, so the adapter gets a one-topic
        // page without a server round trip.
        new CircleListCallback(pictures, false).onSuccess(new XNetTag("circle"), null, page);

        ListView list = (ListView) circleView(activity, 0).findViewById(R.id.listView_circle);
        assertTrue(rowShowing(list, "这条话题没有类型") >= 0);
    }
}
