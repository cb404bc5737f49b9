/*
 * Drives the comment chat screen under Robolectric against a server that is started once for the
 * class, opening it with the same extras an answer list's comment button puts. Tests post a
 * teacher's answer through ObnotixApi, switch the logged-in seed user with signIn, then type and
 * send through the screen's own input and read the chat rows back, formula view contents included.
 * Login state lives in the UserManager singleton, so it is reset before and after every test, and
 * each helper that changes it polls until the change lands. Every wait loop is capped at twenty
 * settles, so a stuck request ends in a failed assertion instead of a hang.
 */
package com.jalsania.obnotix.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.AddAnswerBean;
import com.jalsania.obnotix.util.formulaanalysis.view.FormulaView;
import com.jalsania.obnotix.login.LoginActivity;
import com.jalsania.obnotix.user.UserSession;
import com.ccxz.dadsa.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppUtils;
import unnamed.NetResponse;
import unnamed.ObnotixApi;
import unnamed.UserManager;
import unnamed.XNetCallback;

/** The comments on one answer: a chat under the answer; writing one needs a login and some content. */
@RunWith(RobolectricTestRunner.class)
public class CommentChatActivityTest {

    /**
     * Kept so close() can tear down whichever screen open() built; it stays null when a test never
     * opens one, and close() skips it then.
     */
    private ActivityController<CommentChatActivity> controller;

    @BeforeClass
    public static void server() {
        // Started once for every test in the class; the only state reset per test is the login.
        AppTestSupport.startServer();
    }

    @Before
    public void guest() {
        // Each test begins as a guest, because UserManager is a singleton whose login would
        // otherwise carry over from the previous test.
        UserManager.getInstance().setLoggedIn(false);
    }

    @After
    public void close() {
        if (controller != null) {
            // Pause, stop and destroy in that order finish the screen's lifecycle so its pending
            // work stops before the next test runs.
            controller.pause().stop().destroy();
        }
        UserManager.getInstance().setLoggedIn(false);
    }

    /** As an answer's comment button in the answer list opens it. */
    private CommentChatActivity open(int answerId, String questionId) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("KEY_IS_MY_QUESTION", false);
        bundle.putBoolean("CAN_ADOPT", false);
        bundle.putInt("KEY_ANSWER_ID", answerId);
        bundle.putString("KEY_QUESTION_ID", questionId);
        // The back button shows this text; the guest test reads it back to confirm the extra
        // reaches the title bar.
        bundle.putString("KEY_TITLE_BUTTON_BACK_TEXT", "回答");
        bundle.putInt("answer_position", 0);
        bundle.putBoolean("KEY_FORM_ANSWER_ACTIVITY", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentChatActivity.class).putExtras(bundle)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // setup() carries the screen through create, start and resume to visible; the settle after
        // it lets the first load finish before a test reads the chat.
        controller = Robolectric.buildActivity(CommentChatActivity.class, intent).setup();
        AppTestSupport.settle();
        return controller.get();
    }

    /**
     * Types and taps send, the same path a user takes, so the screen's own login and empty-content
     * checks apply; the settle lets the sent row or the toast appear before any assertion.
     */
    private static void write(CommentChatActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.editText_answer_content)).setText(text);
        activity.findViewById(R.id.button_answer_answer).performClick();
        AppTestSupport.settle();
    }

    private static void signIn(String phone) {
        // Logging out first makes the poll below wait for this login, instead of passing at once
        // on the previous user's session.
        UserManager.getInstance().setLoggedIn(false);
        // The seed users share one password, passed hashed through AppUtils.md5.
        AppUtils.login(phone, AppUtils.md5("123456"), null, false, Core.getInstance());
        // Login completes asynchronously, so this allows up to twenty settles; the assertion after
        // it turns a timeout into a clear failure.
        for (int i = 0; i < 20 && !UserManager.getInstance().isLoggedIn(); i++) {
            AppTestSupport.settle();
        }
        assertTrue("a seed user is logged in", UserManager.getInstance().isLoggedIn());
    }

    /** A teacher of the seed data answers the student's question, as the answer screen does; returns the answer's id. */
    private static int teacherAnswers(String questionId, String content) {
        // The seed teacher's account posts the answer; callers sign in as the student afterwards.
        signIn("13800000001");
        // A one-slot array lets the anonymous callback write the id; 0 means no reply yet, since a
        // posted answer must have a positive id.
        final int[] id = {0};
        // The new answer's id comes back in the AddAnswerBean that onSuccess receives, not as a
        // return value.
        ObnotixApi.postAnswer(new XNetTag("ADD_ANSWER"), questionId, content, null, null, 0, new XNetCallback() {
            @Override
            public void onSuccess(XNetTag tag, String text, NetResponse response) {
                id[0] = ((AddAnswerBean) response).value.answerId;
            }
        });
        for (int i = 0; i < 20 && id[0] == 0; i++) {
            AppTestSupport.settle();
        }
        assertTrue("the answer is posted", id[0] > 0);
        return id[0];
    }

    /** What the chat's rows say (names, times, and the contents their formula views show), once the text is among them. */
    private static List<String> chat(CommentChatActivity activity, String expected) {
        // The ListView inside the ChatView is reached through ChatView's static getListView
        // accessor.
        ListView list = ChatView.getListView((ChatView) activity.findViewById(R.id.chatView_comment));
        List<String> texts = new ArrayList<String>();
        // Rereads every row each round until the expected text shows or twenty rounds pass;
        // populateItems makes the shadow list build a child per adapter item without a real
        // layout, so later rows and their formula views can be read. The caller asserts on
        // whatever was seen last.
        for (int i = 0; i < 20 && !texts.contains(expected); i++) {
            AppTestSupport.settle();
            shadowOf(list).populateItems();
            texts = AppTestSupport.texts(list);
            // AppTestSupport.texts gives the rows' text; collectContents adds what the formula
            // views show, which is read separately.
            collectContents(list, texts);
        }
        return texts;
    }

    /**
     * Depth-first walk: a visible FormulaView contributes its plain text and is not descended
     * into, any other ViewGroup is walked child by child, and hidden formula views are skipped so
     * only the shown side of a row counts.
     */
    private static void collectContents(View view, List<String> texts) {
        if (view instanceof FormulaView && view.getVisibility() == View.VISIBLE) {
            texts.add(((FormulaView) view).getPlainText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectContents(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theAskerSeesTheAnswerCanAdoptItAndTheCommentJoinsTheChat() throws Exception {
        // The answer is posted as the teacher, then the seed student who asked question 2 opens
        // its chat.
        int answer = teacherAnswers("2", "The past tense of go is went.");
        signIn("13800000003");
        CommentChatActivity activity = open(answer, "2");

        assertTrue(chat(activity, "The past tense of go is went.").contains("The past tense of go is went."));
        // The title is built from the answering teacher's name in the seed data.
        assertEquals("与王老师的讨论", ((TextView) activity.findViewById(R.id.textView_comment_title)).getText().toString());
        assertEquals("the asker may adopt another's answer", View.VISIBLE,
                activity.findViewById(R.id.button_comment_adopt).getVisibility());

        write(activity, "谢谢老师，明白了");
        write(activity, "我再做一道试试");
        List<String> rows = chat(activity, "我再做一道试试");
        assertTrue(rows.contains("谢谢老师，明白了"));
        // Each sent comment carries the fresh-send time label once, so two sends give exactly two
        // of it.
        assertEquals("both comments show as sent", 2, Collections.frequency(rows, "刚刚"));
        // No row carries the failure label that the deleted-answer test waits for.
        assertTrue(!rows.contains("发送失败"));
        ListView list = ChatView.getListView((ChatView) activity.findViewById(R.id.chatView_comment));
        list.requestLayout(); // as the screen lays it out, not as populateItems does
        AppTestSupport.settle();
        AppTestSupport.show("comment-chat", activity);
        View chat = activity.findViewById(R.id.chatView_comment);
        // Checks vertical order only: the title bar ends above the list, and the list ends above
        // the input.
        assertTrue("title bar, list, input", activity.findViewById(R.id.button_comment_back).getBottom() <= chat.getTop()
                && chat.getBottom() <= activity.findViewById(R.id.inputView_commment).getTop());

        // the answer's bubble (left) and the comments' (right) are the app's own pictures, not downloads,
        // as wide as their text on one line, not the row
        int[] sides = {R.id.linearLayout_item_chat_content_left, R.id.linearLayout_item_chat_content_right};
        // Side 0 is the answer's left bubble, side 1 the comments' right bubble; each side must be
        // shown in at least one laid-out row.
        for (int side = 0; side < 2; side++) {
            int seen = 0;
            for (int i = 0; i < list.getChildCount(); i++) {
                View bubble = list.getChildAt(i).findViewById(sides[side]);
                if (bubble != null && bubble.isShown()) {
                    // The cast fails the test if the background is anything but a BitmapDrawable.
                    android.graphics.Bitmap shown = ((android.graphics.drawable.BitmapDrawable) bubble.getBackground()).getBitmap();
                    android.graphics.Bitmap art = android.graphics.BitmapFactory.decodeStream(
                            activity.getAssets().open(side == 0 ? "bubble/0_left.png" : "bubble/0_right.png"));
                    // Comparing only the centre pixel of both images allows the picture to be
                    // scaled while still tying it to the bundled asset.
                    assertEquals(art.getPixel(art.getWidth() / 2, art.getHeight() / 2), shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
                    View text = bubble.findViewById(side == 0 ? R.id.textView_item_chat_answer_left : R.id.textView_item_chat_answer_right);
                    // A bubble narrower than the row and text wider than tall means the short
                    // comment sized to its own single line.
                    assertTrue(bubble.getWidth() < list.getWidth() && text.getHeight() < text.getWidth());
                    seen++;
                }
            }
            // Without this check, a list with no row of that side would pass the loop with nothing
            // tested.
            assertTrue(seen > 0);
        }
    }

    @Test
    public void aCommentOnAnAnswerDeletedMeanwhileShowsAsFailed() {
        int answer = teacherAnswers("1", "内角和是180度，最大的角是90度。");
        signIn("13800000003");
        CommentChatActivity activity = open(answer, "1");
        // The teacher deletes the answer while the student's screen stays open, then the student
        // signs back in, so the screen still points at an answer that is gone.
        signIn("13800000001");
        UserSession.call(l -> ObnotixApi.deleteAnswer(new XNetTag("delete"), l, answer, "1"));
        signIn("13800000003");

        write(activity, "老师这一步没看懂");
        // Waits for the failure label instead of the comment, because the comment row can show
        // before the send fails.
        List<String> rows = chat(activity, "发送失败");
        assertTrue(rows.contains("老师这一步没看懂"));
        assertTrue(rows.contains("发送失败"));
        // A failed send must not also show the fresh-send time label.
        assertTrue(!rows.contains("刚刚"));
    }

    @Test
    public void aGuestIsSentToLogInAndAnEmptyCommentIsRefused() {
        CommentChatActivity activity = open(1, "1");
        assertEquals("回答", ((TextView) activity.findViewById(R.id.button_comment_back)).getText().toString());

        write(activity, "讲得很清楚");
        // The refused send shows the login-needed toast and starts LoginActivity, read from
        // Robolectric's record of the latest toast and started activity.
        assertEquals(activity.getString(R.string.qustion_commit_need_login_hint), ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());

        // Setting the flag alone gets past the login check, so the next send reaches the
        // empty-content check.
        UserManager.getInstance().setLoggedIn(true);
        write(activity, "");
        assertEquals(activity.getString(R.string.warning_content_required), ShadowToast.getTextOfLatestToast());
        // The comment refused earlier was never added to the chat.
        assertTrue(!AppTestSupport.texts(activity.findViewById(R.id.chatView_comment)).contains("讲得很清楚"));
    }
}
