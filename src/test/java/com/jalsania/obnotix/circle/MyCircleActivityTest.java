/*
 * Exercises MyCircleActivity while logged in as the seed student. signIn() logs in through
 * AppUtils before every test and asserts that the session exists, and close() destroys the
 * activity and logs out. open() builds the screen and also delivers window focus, since the list
 * loads only then; row() polls the list for a text and listed() reads it as it stands. Topics are
 * posted through ObnotixApi to block 4 before the screen opens. One test skips the network and
 * hands a topic straight to the list's MyCircleListController.
 */
package com.jalsania.obnotix.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.circle.detail.CircleDetailActivity;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.CircleTopic;
import com.ccxz.dadsa.R;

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
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppUtils;
import unnamed.MyCircleListController;
import unnamed.ObnotixApi;
import unnamed.UserManager;
import unnamed.XNetCallback;

/** The user's own circle topics and the topics replied to; an own topic can be deleted from its menu. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class MyCircleActivityTest {

    private ActivityController<MyCircleActivity> controller;

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    @Before
    public void signIn() {
        AppUtils.login("13800000003", AppUtils.md5("123456"), null, false, Core.getInstance());
        for (int i = 0; i < 20 && !UserManager.getInstance().isLoggedIn(); i++) {
            AppTestSupport.settle();
        }
        // Failing here stops every later step, which would otherwise fail later on a missing
        // session.
        assertTrue("the seed student is logged in", UserManager.getInstance().isLoggedIn());
    }

    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        UserManager.getInstance().setLoggedIn(false);
    }

    /** As the user page's circle entry opens it. */
    private MyCircleActivity open() {
        controller = Robolectric.buildActivity(MyCircleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyCircleActivity.class)).setup();
        // The list loads once the window has the focus, as on a device.
        controller.windowFocusChanged(true);
        AppTestSupport.settle();
        return controller.get();
    }

    /** The row of the own topics' list that shows the text on screen, once the list is loaded; null if none. */
    private static View row(MyCircleActivity activity, String text) {
        // Unlike listed(), this does not force a layout, so it sees only rows the list has laid
        // out itself; it returns the child view, not a position.
        ListView list = (ListView) activity.findViewById(R.id.listView_my_circle);
        for (int i = 0; i < 20; i++) {
            for (int k = 0; k < list.getChildCount(); k++) {
                if (AppTestSupport.texts(list.getChildAt(k)).contains(text)) {
                    return list.getChildAt(k);
                }
            }
            AppTestSupport.settle();
        }
        return null;
    }

    /** The texts of the own topics' list as it stands. */
    private static java.util.List<String> listed(MyCircleActivity activity) {
        ListView list = (ListView) activity.findViewById(R.id.listView_my_circle);
        // Forces a layout so the texts match the adapter's current data even right after a
        // removal.
        shadowOf(list).populateItems();
        return AppTestSupport.texts(list);
    }

    private static void postTopic(String content) {
        final boolean[] done = {false};
        // Block 4 with grade 0; the flag is set in onFinish, and the loop waits up to 20 settle
        // rounds for it.
        ObnotixApi.sendTopic(new XNetTag("NET_SERVICE_SEND_TOPIC"), 4, 0, null, content, null, new XNetCallback() {
            @Override
            public void onFinish(XNetTag tag) {
                done[0] = true;
            }
        });
        for (int i = 0; i < 20 && !done[0]; i++) {
            AppTestSupport.settle();
        }
    }

    /** Lets the app's requests finish until the condition holds (or ten seconds passed). */
    private static boolean until(BooleanSupplier condition) {
        for (int i = 0; i < 20 && !condition.getAsBoolean(); i++) {
            AppTestSupport.settle();
        }
        return condition.getAsBoolean();
    }

    @Test
    public void listsTheUsersOwnTopicsUnderMeAndATopicOpensItsDetail() throws Exception {
        MyCircleActivity activity = open();
        assertTrue(AppTestSupport.texts(activity.getWindow().getDecorView()).containsAll(
                java.util.Arrays.asList("我的话题", "我的回复")));

        View topic = row(activity, "今天的晚霞特别好看！");
        assertTrue("the own topic is listed", topic != null);
        AppTestSupport.show("my-circle", activity);
        // The user's own topics show "我" in place of the author's name.
        assertTrue(AppTestSupport.texts(topic).contains("我"));
        assertTrue("others' topics are not", !listed(activity).contains("欢迎来到学习交流区，有问题可以在这里讨论。"));

        ListView list = (ListView) activity.findViewById(R.id.listView_my_circle);
        // Turns the child index into an adapter position for performItemClick.
        int position = list.getFirstVisiblePosition() + list.indexOfChild(topic);
        list.performItemClick(topic, position, position);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(CircleDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2L, detail.getLongExtra("key_circle_id", 0));
        assertEquals("the picture circle is tab 0", 0, detail.getIntExtra("KEY_CIRCLE_TYPE", -1));
    }

    @Test
    public void anOwnTopicIsDeletedFromItsMenuAfterConfirming() {
        postTopic("这条话题发错了，马上删除");
        MyCircleActivity activity = open();
        View topic = row(activity, "这条话题发错了，马上删除");

        // The menu opens from the row's top area, not from a click on the whole item.
        topic.findViewById(R.id.relativeLayout_item_ciecle_top).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup items = (ViewGroup) menu.getContentView().findViewById(R.id.linearLayout_circle_menu_popup_main);
        // Stays null when no entry carries the delete label, and the click below then fails the
        // test.
        View delete = null;
        for (int i = 0; i < items.getChildCount(); i++) {
            if (AppTestSupport.texts(items.getChildAt(i)).contains(activity.getString(R.string.text_delete))) {
                delete = items.getChildAt(i);
            }
        }
        delete.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(AppTestSupport.texts(confirm.getWindow().getDecorView())
                .contains(activity.getString(R.string.delete_circle_prompt)));
        confirm.findViewById(R.id.button_dialog_confirm).performClick();
        AppTestSupport.settle();

        assertTrue("the topic leaves the list", until(() -> !listed(activity).contains("这条话题发错了，马上删除")));
        // Reopening reloads the list from the server. Waiting for the seed topic first makes sure
        // that load has finished before the deleted topic's absence is checked. open() replaces
        // the controller, so close() destroys the second screen.
        controller.pause().stop().destroy();
        MyCircleActivity again = open();
        assertTrue(row(again, "今天的晚霞特别好看！") != null);
        assertTrue("and the server", !listed(again).contains("这条话题发错了，马上删除"));
    }

    @Test
    public void anOwnTopicWithoutATypeIsListed() {
        MyCircleActivity activity = open();
        assertTrue(row(activity, "今天的晚霞特别好看！") != null);
        ListView list = (ListView) activity.findViewById(R.id.listView_my_circle);
        CircleTopic topic = new CircleTopic();
        topic.id = 90002;
        topic.content = "这条话题没有类型";

        ((MyCircleListController) list.getOnItemClickListener())
                .updateTopics(new java.util.ArrayList<CircleTopic>(java.util.Arrays.asList(topic)), true);

        assertTrue(row(activity, "这条话题没有类型") != null);
    }
}
