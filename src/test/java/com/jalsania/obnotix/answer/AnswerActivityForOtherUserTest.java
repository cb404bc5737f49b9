/*
 * Tests AnswerActivityForOtherUser, opened with the extras a user's question list sends. One test
 * creates a question and an answer through Asking and checks the shortened title, the adapter's
 * answer and the answer count. The other tests check that asker id 3 is titled as the viewer's own
 * question, and that question id 998 leaves the answer view GONE.
 */
package com.jalsania.obnotix.answer;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ccxz.dadsa.R;
import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.question.Asking;
import com.jalsania.obnotix.user.UserSession;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AnswerListAdapter;
import unnamed.UserManager;

/** A question of another user's list, shown read-only with its answers. */
@RunWith(RobolectricTestRunner.class)
public class AnswerActivityForOtherUserTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    /** As a user's question list opens it: the viewer's own name, the asker's id and the answer count. */
    private static AnswerActivityForOtherUser open(String questionId, String askerId, int answerNum) {
        // KEY_QUESTION_USERNAME takes the signed-in viewer's own name, which the title then shows.
        Intent intent = new Intent(Core.getInstance(), AnswerActivityForOtherUser.class);
        intent.putExtra("KEY_QUESTION_ID", questionId);
        intent.putExtra("KEY_QUESTION_USERNAME", UserManager.getInstance().getUser().uName);
        intent.putExtra("KEY_USER_ID", askerId);
        intent.putExtra("KEY_ANSWER_NUM", answerNum);
        intent.putExtra("KEY_TITLE_BUTTON_BACK_TEXT", "返回");
        AnswerActivityForOtherUser activity = Robolectric.buildActivity(AnswerActivityForOtherUser.class, intent)
                .setup().get();
        AppTestSupport.settle();
        return activity;
    }

    @Test
    public void showsTheAskersNameAndTheAnswers() throws Exception {
        // The new user asks the question. The session then switches to UserSession.ACCOUNT to
        // answer it.
        String name = UserSession.signInNew().uName;
        String question = Asking.ask("地球绕太阳转一圈要多久？");
        Asking.signIn(UserSession.ACCOUNT);
        Asking.answer(question, "大约三百六十五天");

        AnswerActivityForOtherUser activity = open(question, "someone", 1);
        AppTestSupport.show("answer-other", activity);

        // The title shortens names longer than three characters, so "abcdef" becomes "abc...".
        // Shorter names appear unchanged.
        String shown = name.length() > 3 ? name.substring(0, 3) + "..." : name;
        assertEquals(activity.getString(R.string.text_answer_title_other, shown),
                ((TextView) activity.findViewById(R.id.textView_answer_title)).getText().toString());
        // The adapter is reached through AnswerView's accessor because the list is not exposed by
        // id.
        AnswerListAdapter answers = AnswerView.getAnswerAdapterOf(AnswerActivityForOtherUser.getAnswerView(activity));
        assertEquals(1, answers.getCount());
        assertEquals("大约三百六十五天", answers.getAnswer(0).content);
        assertEquals("1", ((TextView) activity.findViewById(R.id.textView_answer_answer_num)).getText().toString());
    }

    @Test
    public void ownQuestionIsTitledAsOwn() {
        UserSession.signIn();
        // The test expects asker id 3, with the session signed in, to produce the own-question
        // title.
        AnswerActivityForOtherUser activity = open("1", "3", 0);

        assertEquals(activity.getString(R.string.text_answer_title_self),
                ((TextView) activity.findViewById(R.id.textView_answer_title)).getText().toString());
    }

    @Test
    public void missingQuestionHidesTheList() {
        UserSession.signIn();
        // The test expects the server to hold no question 998, so the answer detail view is hidden
        // entirely rather than left empty.
        AnswerActivityForOtherUser activity = open("998", "1", 0);

        assertEquals(View.GONE, activity.findViewById(R.id.answer_detail_view).getVisibility());
    }
}
