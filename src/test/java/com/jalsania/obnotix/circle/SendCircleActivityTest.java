/*
 * Drives SendCircleActivity, the post screen, through its category popup, content box and commit
 * button. Results are read from toasts, started intents, the category label and the draft restored
 * on reopening. Each test starts as a guest with the draft flag cleared, and close() clears it
 * again so typed text does not carry into the next test. Posting tests log in through AppUtils and
 * then follow the topic into CircleActivity or CircleDetailActivity to check that the stub server
 * stored it.
 */
package com.jalsania.obnotix.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.circle.detail.CircleDetailActivity;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.login.LoginActivity;
import com.jalsania.obnotix.swipetabs.FragmentSwipeTab;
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
import org.robolectric.shadows.ShadowToast;

import unnamed.AppUtils;
import unnamed.PreferenceStore;
import unnamed.UserManager;

/** Posting a topic: a circle and some content are required, a guest is sent to log in, and what was typed is kept as a draft. */
@RunWith(RobolectricTestRunner.class)
public class SendCircleActivityTest {

    private ActivityController<SendCircleActivity> controller;

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    @Before
    public void guestWithoutDraft() {
        UserManager.getInstance().setLoggedIn(false);
        PreferenceStore.getInstance().putBoolean("has_topic_draft_%d", false);
    }

    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        PreferenceStore.getInstance().putBoolean("has_topic_draft_%d", false);
    }

    private SendCircleActivity open() {
        // As the circle screen's post button opens it.
        controller = Robolectric.buildActivity(SendCircleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SendCircleActivity.class)).setup();
        return controller.get();
    }

    /** Picks a circle in the category popup, as the user taps it. */
    private void pickCircle(SendCircleActivity activity, int index) {
        // Popup rows follow the tab order as the tests use it: 0 is 图片吧, 1 is 明星动漫 and 3 is the
        // study circle, and picking 3 opens a second popup for the grade.
        activity.findViewById(R.id.button_category_grade).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) popup.getContentView().findViewById(R.id.linearLayout_pupup_window_category_grade);
        shadowOf(list).populateItems();
        list.performItemClick(list.getChildAt(index), index, index);
        AppTestSupport.settle();
    }

    private void send(SendCircleActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.editText_question_content)).setText(text);
        activity.findViewById(R.id.button_question_commit).performClick();
    }

    private String category(SendCircleActivity activity) {
        return ((TextView) activity.findViewById(R.id.textView_category_grade_describe)).getText().toString();
    }

    @Test
    public void aPostNeedsACircleThenContentThenFiveCharacters() {
        SendCircleActivity activity = open();
        assertEquals("请选择版块", category(activity));

        // With no circle chosen, the circle prompt comes before any check on the content.
        send(activity, "");
        assertEquals("请选择版块", ShadowToast.getTextOfLatestToast());

        pickCircle(activity, 0);
        assertEquals("图片吧", category(activity));
        // Content of only spaces counts as empty.
        send(activity, "   ");
        assertEquals(activity.getString(R.string.warning_content_required), ShadowToast.getTextOfLatestToast());

        // The login flag is set with no server session only so that the length check is reached;
        // "abcd" has 4 characters, one short of the 5 a text-only post needs.
        UserManager.getInstance().setLoggedIn(true);
        send(activity, "abcd");
        assertEquals("只有文字时至少输入5个字", ShadowToast.getTextOfLatestToast());
        assertNull("nothing is sent", shadowOf(activity).getNextStartedActivity());
        UserManager.getInstance().setLoggedIn(false);
    }

    @Test
    public void theStudyCircleAsksForAGradeAndThePostedTopicShowsIt() throws Exception {
        signIn();
        SendCircleActivity activity = open();
        pickCircle(activity, 3);

        PopupWindow grades = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) grades.getContentView().findViewById(R.id.listView_pupup_window_category_course);
        shadowOf(list).populateItems();
        // The second row of the grade list is 二年级, and the label then joins circle and grade with
        // a space.
        list.performItemClick(list.getChildAt(1), 1, 1);
        AppTestSupport.settle();

        assertEquals("学习 二年级", category(activity));

        send(activity, "二年级的同学一起来做口算吧");
        // A started activity means the server has answered the post, so the loop waits up to 10
        // rounds for one.
        for (int i = 0; i < 10 && shadowOf(activity).getNextStartedActivity() == null; i++) {
            AppTestSupport.settle();
        }
        PreferenceStore.getInstance().putInt("circle_index", 3);
        // This circle screen is built without the field's controller, so close() does not destroy
        // it.
        CircleActivity circle = Robolectric.buildActivity(CircleActivity.class).setup().get();
        FragmentSwipeTab tab = (FragmentSwipeTab) circle.findViewById(R.id.swipeTab);
        ListView topics = (ListView) ((Fragment) FragmentSwipeTab.getFragments(tab).get(3)).getView()
                .findViewById(R.id.listView_circle);
        View row = null;
        // Each round settles and then forces a layout before scanning, so a row that arrives late
        // is still found.
        for (int i = 0; i < 20 && row == null; i++) {
            AppTestSupport.settle();
            shadowOf(topics).populateItems();
            for (int j = 0; j < topics.getChildCount(); j++) {
                if (AppTestSupport.texts(topics.getChildAt(j)).contains("二年级的同学一起来做口算吧")) {
                    row = topics.getChildAt(j);
                }
            }
        }
        AppTestSupport.show("circle-study-topic", circle);
        assertEquals("二年级", ((TextView) row.findViewById(R.id.textView_item_circle_grade)).getText().toString());
    }

    /** Whether the topic screen's list comes to show the text once its requests are answered. */
    private static boolean shows(CircleDetailActivity activity, String text) {
        ListView list = (ListView) activity.findViewById(R.id.listView_circle_detail);
        for (int i = 0; i < 20; i++) {
            shadowOf(list).populateItems();
            if (AppTestSupport.texts(list).contains(text)) {
                return true;
            }
            AppTestSupport.settle();
        }
        return false;
    }

    /** Signs the seed student in as the login screen does. */
    private static void signIn() {
        AppUtils.login("13800000003", AppUtils.md5("123456"), null, false, Core.getInstance());
        for (int i = 0; i < 20 && !UserManager.getInstance().isLoggedIn(); i++) {
            AppTestSupport.settle();
        }
        assertTrue("the seed student is logged in", UserManager.getInstance().isLoggedIn());
    }

    @Test
    public void aLoggedInUserPostsTheTopicAndSeesItsDetail() {
        signIn();
        SendCircleActivity activity = open();
        pickCircle(activity, 0);
        send(activity, "晚霞真美，大家也来晒晒吧");

        Intent detail = null;
        // getNextStartedActivity consumes the intent it returns, so the poll keeps the first
        // non-null one.
        for (int i = 0; i < 10 && detail == null; i++) {
            AppTestSupport.settle();
            detail = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(CircleDetailActivity.class.getName(), detail.getComponent().getClassName());
        // After a successful post the screen finishes and empties the box, so nothing is kept as a
        // draft.
        assertTrue(activity.isFinishing());
        assertEquals("the sent text is no draft", "",
                ((EditText) activity.findViewById(R.id.editText_question_content)).getText().toString());

        // Built from the started intent; it is finished by hand because close() tracks only the
        // post screen.
        CircleDetailActivity shown = Robolectric.buildActivity(CircleDetailActivity.class, detail).setup().get();
        assertTrue(shows(shown, "晚霞真美，大家也来晒晒吧"));
        shown.finish();
    }

    @Test
    public void aGuestIsSentToLogInAndWhatWasTypedIsKeptForNextTime() {
        SendCircleActivity activity = open();
        pickCircle(activity, 1);
        // As a guest the post is not sent; instead the text and the chosen circle, index 1, are
        // saved for the next open.
        send(activity, "今天的作业好难啊");

        assertEquals(activity.getString(R.string.send_topic_need_login_hint), ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());

        // Destroying and reopening in the same test proves the draft outlives the screen; close()
        // then clears the flag.
        controller.pause().stop().destroy();
        SendCircleActivity again = open();
        assertEquals("今天的作业好难啊",
                ((EditText) again.findViewById(R.id.editText_question_content)).getText().toString());
        assertEquals("明星动漫", category(again));
    }
}
