package com.jalsania.obnotix.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.jalsania.obnotix.AppTestSupport;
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
import org.robolectric.shadows.ShadowToast;

import unnamed.UserManager;

/** The comments on one answer: a chat under the answer; writing one needs a login and some content. */
@RunWith(RobolectricTestRunner.class)
public class CommentChatActivityTest {

    private ActivityController<CommentChatActivity> controller;

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    @Before
    public void guest() {
        UserManager.getInstance().setLoggedIn(false);
    }

    @After
    public void close() {
        if (controller != null) {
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
        bundle.putString("KEY_TITLE_BUTTON_BACK_TEXT", "回答");
        bundle.putInt("answer_position", 0);
        bundle.putBoolean("KEY_FORM_ANSWER_ACTIVITY", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentChatActivity.class).putExtras(bundle)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        controller = Robolectric.buildActivity(CommentChatActivity.class, intent).setup();
        AppTestSupport.settle();
        return controller.get();
    }

    private static void write(CommentChatActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.editText_answer_content)).setText(text);
        activity.findViewById(R.id.button_answer_answer).performClick();
        AppTestSupport.settle();
    }

    @Test
    public void aGuestIsSentToLogInAndAnEmptyCommentIsRefused() {
        CommentChatActivity activity = open(1, "1");
        assertEquals("回答", ((TextView) activity.findViewById(R.id.button_comment_back)).getText().toString());

        write(activity, "讲得很清楚");
        assertEquals(activity.getString(R.string.qustion_commit_need_login_hint), ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());

        UserManager.getInstance().setLoggedIn(true);
        write(activity, "");
        assertEquals(activity.getString(R.string.warning_content_required), ShadowToast.getTextOfLatestToast());
        assertTrue(!AppTestSupport.texts(activity.findViewById(R.id.chatView_comment)).contains("讲得很清楚"));
    }
}
