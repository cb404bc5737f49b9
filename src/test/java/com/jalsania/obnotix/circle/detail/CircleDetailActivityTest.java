/*
 * Drives CircleDetailActivity, opened with a topic id and a circle type as intent extras, against
 * the stub server. The tests build their state through ObnotixApi: postTopic() and comment() act
 * as whichever seed user is logged in, and signIn(phone) switches users between calls. The UI is
 * then checked by polling the detail ListView through shows(). Menu entries are picked by their
 * label in the title bar popup, and the report test reads StubServer's stored rows to check what
 * the server received. There is no @Before, so each test that needs a session signs in itself, and
 * close() logs out.
 */
package com.jalsania.obnotix.circle.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.SendTopicBean;
import com.ccxz.dadsa.R;

import com.google.gson.JsonObject;

import java.time.Duration;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import unnamed.AppUtils;
import unnamed.NetResponse;
import unnamed.ObnotixApi;
import unnamed.UserManager;
import unnamed.XNetCallback;

/** A circle topic: its author's title, its text, its floors of replies and the reply box. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class CircleDetailActivityTest {

    private ActivityController<CircleDetailActivity> controller;

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        UserManager.getInstance().setLoggedIn(false);
    }

    /** As a topic of a circle's list opens it. */
    private CircleDetailActivity open(long topicId, int circleType) {
        // The extras carry the topic id as a long and the circle type as an int, as the circle
        // lists send them.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleDetailActivity.class)
                .putExtra("key_circle_id", topicId).putExtra("KEY_CIRCLE_TYPE", circleType);
        controller = Robolectric.buildActivity(CircleDetailActivity.class, intent).setup();
        AppTestSupport.settle();
        return controller.get();
    }

    /** Whether the topic's list comes to show the text (in a row of its own or quoted) once its requests are answered. */
    private static boolean shows(Activity activity, String text) {
        return shows(activity, text, 20);
    }

    /**
     * Matches a substring of any text, so a floor that quotes the text counts. With tries of 1 it
     * makes a single check, so negative checks do not wait out 20 rounds; each round also runs
     * main-looper tasks due within 100 ms.
     */
    private static boolean shows(Activity activity, String text, int tries) {
        ListView list = (ListView) activity.findViewById(R.id.listView_circle_detail);
        for (int i = 0; i < tries; i++) {
            shadowOf(list).populateItems();
            for (String shown : AppTestSupport.texts(list)) {
                if (shown.contains(text)) {
                    return true;
                }
            }
            AppTestSupport.settle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return false;
    }

    private static void signIn() {
        signIn("13800000003");
    }

    private static void signIn(String phone) {
        // Logging out first matters when switching users: with the flag already true, the wait
        // loop below would end at once on the old session.
        UserManager.getInstance().setLoggedIn(false);
        AppUtils.login(phone, AppUtils.md5("123456"), null, false, Core.getInstance());
        for (int i = 0; i < 20 && !UserManager.getInstance().isLoggedIn(); i++) {
            AppTestSupport.settle();
        }
        assertTrue("a seed user is logged in", UserManager.getInstance().isLoggedIn());
    }

    /** Posts a topic in the picture circle, as the send screen does, and returns its id. */
    private static long postTopic(String content) {
        final long[] id = {0};
        // Block 3 with grade 0 is the picture circle.
        ObnotixApi.sendTopic(new XNetTag("NET_SERVICE_SEND_TOPIC"), 3, 0, null, content, null, new XNetCallback() {
            @Override
            public void onSuccess(XNetTag tag, String text, NetResponse response) {
                id[0] = ((SendTopicBean) response).value;
            }
        });
        // The id stays 0 until the success callback sets it, so 0 means no answer yet and a posted
        // topic must have a positive id.
        for (int i = 0; i < 20 && id[0] == 0; i++) {
            AppTestSupport.settle();
        }
        assertTrue("the topic is posted", id[0] > 0);
        return id[0];
    }

    /** Replies to a topic, as the reply box does. */
    private static void comment(long topic, String content) {
        final boolean[] done = {false};
        ObnotixApi.sendCircleComment(new XNetTag("SEND_CIRCLE_COMMENT"), new XNetCallback() {
            @Override
            public void onFinish(XNetTag tag) {
                done[0] = true;
            }
        }, topic, content, null, -1);
        for (int i = 0; i < 20 && !done[0]; i++) {
            AppTestSupport.settle();
        }
    }

    /** Picks an entry of the title bar's more menu. */
    private static void menu(CircleDetailActivity activity, String entry) {
        activity.findViewById(R.id.imageButton_circle_detail_title_more).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup items = (ViewGroup) menu.getContentView().findViewById(R.id.linearLayout_circle_menu_popup_main);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (AppTestSupport.texts(items.getChildAt(i)).contains(entry)) {
                items.getChildAt(i).performClick();
                AppTestSupport.settle();
                return;
            }
        }
        // Failing with the labels that were found shows which entries the menu offered.
        throw new AssertionError("no entry " + entry + " in " + AppTestSupport.texts(items));
    }

    private static void reply(CircleDetailActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.editText_answer_content)).setText(text);
        activity.findViewById(R.id.button_answer_answer).performClick();
    }

    /** Lets the app's requests finish until the condition holds (or ten seconds passed). */
    private static boolean until(BooleanSupplier condition) {
        for (int i = 0; i < 20 && !condition.getAsBoolean(); i++) {
            AppTestSupport.settle();
        }
        return condition.getAsBoolean();
    }

    @Test
    public void showsTheTopicUnderItsAuthorsNameWithItsTextAndFloors() {
        // Topic 1 is the study circle's seed topic, so the title shows its author's name.
        CircleDetailActivity activity = open(1, 3);

        assertTrue(shows(activity, "欢迎来到学习交流区，有问题可以在这里讨论。"));
        assertEquals("王老师的话题", ((TextView) activity.findViewById(R.id.textView_circle_detail_title)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imageButton_circle_detail_title_more).getVisibility());
        activity.findViewById(R.id.imageButton_circle_detail_title_more).performClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(AppTestSupport.texts(menu).contains("只看楼主"));
        assertTrue("only the author may delete", !AppTestSupport.texts(menu).contains(activity.getString(R.string.text_delete)));

        activity.findViewById(R.id.button_circle_detail_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void onlyTheAuthorsFloorsAreShownOnRequestAndAllAgainAfter() throws Exception {
        // The student posts and answers their own topic, then a second seed account adds a reply,
        // so the author filter has one floor to keep and one to hide.
        signIn();
        long topic = postTopic("谁能推荐几本课外书");
        comment(topic, "楼主自己先推荐一本");
        signIn("13800000001");
        comment(topic, "老师推荐名著导读");
        CircleDetailActivity activity = open(topic, 0);
        assertTrue(shows(activity, "老师推荐名著导读"));
        AppTestSupport.show("circle-detail", activity);
        assertTrue("no 话题 in a header that sets none", !AppTestSupport.texts(activity.getWindow().getDecorView()).contains("话题"));
        // The quote label is formatted for floor 0 and checked once with a single try.
        assertTrue("a plain comment quotes no floor",
                !shows(activity, activity.getString(R.string.text_replay_position, 0), 1));

        menu(activity, activity.getString(R.string.only_look_this_author));
        assertTrue(shows(activity, "楼主自己先推荐一本"));
        // until() repeats the single-try check, giving the filtered reload time to drop the other
        // user's floor.
        assertTrue("others' floors are hidden", until(() -> !shows(activity, "老师推荐名著导读", 1)));

        menu(activity, activity.getString(R.string.look_all));
        assertTrue(shows(activity, "老师推荐名著导读"));
    }

    @Test
    public void aReplyToATopicWithoutRepliesBecomesItsFirstFloor() {
        signIn();
        long topic = postTopic("周末有人一起去看展览吗");
        CircleDetailActivity activity = open(topic, 0);
        assertTrue(shows(activity, "周末有人一起去看展览吗"));
        // A topic with no replies shows a placeholder row that invites the first reply.
        assertTrue("an empty topic invites replies", shows(activity, "小伙伴们正在围观的路上，\n吼吼~"));

        reply(activity, "   ");
        assertEquals(activity.getString(R.string.warning_content_required), ShadowToast.getTextOfLatestToast());

        reply(activity, "我也想去，算我一个");
        assertTrue(shows(activity, "我也想去，算我一个"));
        // The toast is read after the reply appears, so it belongs to the answered request.
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        assertTrue("the invitation is gone", !AppTestSupport.texts(activity.findViewById(R.id.listView_circle_detail))
                .contains("小伙伴们正在围观的路上，\n吼吼~"));
        assertEquals("the box is emptied", "",
                ((EditText) activity.findViewById(R.id.editText_answer_content)).getText().toString());
    }

    @Test
    public void aCommentIsReportedUnderItsTopic() {
        signIn();
        long topic = 1;
        // a first reply, so that the reported comment's id is not the topic's id
        comment(topic, "有问题大家一起讨论");
        comment(topic, "这条评论要被举报");
        CircleDetailActivity activity = open(topic, 3);
        assertTrue(shows(activity, "这条评论要被举报"));
        ListView list = (ListView) activity.findViewById(R.id.listView_circle_detail);
        // Only CircleDetailItemView rows are long-clicked, so the topic's own row is not.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof CircleDetailItemView
                    && AppTestSupport.texts(list.getChildAt(i)).contains("这条评论要被举报")) {
                list.getChildAt(i).performLongClick();
            }
        }
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Menu entries are found among the touchable views by their text, and every match is
        // clicked.
        for (View row : menu.getTouchables()) {
            if (row instanceof TextView && activity.getString(R.string.text_attack).equals(((TextView) row).getText().toString())) {
                row.performClick();
            }
        }

        String commentId = null;
        // Looks up the id the server gave the comment among its stored comments; if several share
        // the content, the last one wins.
        for (JsonObject c : StubServer.rows("comments")) {
            if ("这条评论要被举报".equals(c.get("content").getAsString())) {
                commentId = c.get("id").getAsString();
            }
        }
        // The lambda below needs an effectively final copy of the id.
        final String cid = commentId;
        // The report has to store the topic id as its target and the comment id as its detail; the
        // settle loop waits until that request reaches the server.
        boolean reported = until(() -> StubServer.rows("reports").stream().anyMatch(
                r -> String.valueOf(topic).equals(r.get("target").getAsString()) && cid.equals(r.get("detail").getAsString())));
        assertTrue("the report names the topic, then the comment: " + StubServer.rows("reports"), reported);
    }
}
