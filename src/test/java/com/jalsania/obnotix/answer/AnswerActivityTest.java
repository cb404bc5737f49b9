/*
 * Robolectric tests of the question screen, run against a test server that is started once per
 * class. Each test first sets who is signed in, through UserSession or Asking. It then builds
 * AnswerActivity with open, which passes the question id, asker id and asker name, and settles
 * pending work. Finally it taps views with send or by clicking, and checks both the screen and
 * what the server holds, read back through load. Because the session is always set before open,
 * the screen sees the intended user from its first load.
 */
package com.jalsania.obnotix.answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ccxz.dadsa.R;
import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.login.LoginActivity;
import com.jalsania.obnotix.network.entity.Answer;
import com.jalsania.obnotix.network.entity.QuestiionWithExAndAnswerBean;
import com.jalsania.obnotix.network.entity.QuestionEx;
import com.jalsania.obnotix.question.Asking;
import com.jalsania.obnotix.user.UserSession;
import com.jalsania.obnotix.util.formulaanalysis.view.FormulaView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ObnotixApi;
import unnamed.AnswerDetailGuideAdapter;
import unnamed.AnswerListAdapter;
import unnamed.PreferenceStore;
import unnamed.UserManager;

/** The question screen: a question with its answers, answered by others, added to by its asker. */
@RunWith(RobolectricTestRunner.class)
public class AnswerActivityTest {

    /**
     * Runs once before any test in the class, since every test reaches the server both through the
     * screen and through load.
     */
    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    /** As a search result or a message opens it: the question, its asker and the back button's text. */
    private static AnswerActivity open(String questionId, String userId, String userName) {
        // The pulsing strategy button (shown once to a new answerer) is taken as already seen.
        PreferenceStore.getInstance().putBoolean("KEY_SHOW_ANSWER_STRATEGY_BUTTON", true);
        // The extra keys match what the screen reads. The back text "搜索" is what
        // showsAnotherUsersQuestionAndSendsAnAnswer later finds on the back button.
        Intent intent = new Intent(Core.getInstance(), AnswerActivity.class);
        intent.putExtra("KEY_QUESTION_ID", questionId);
        intent.putExtra("KEY_USER_ID", userId);
        intent.putExtra("KEY_QUESTION_USERNAME", userName);
        intent.putExtra("KEY_TITLE_BUTTON_BACK_TEXT", "搜索");
        // setup() drives the activity through create, start and resume. settle then lets the
        // question load finish, so callers can read views at once.
        AnswerActivity activity = Robolectric.buildActivity(AnswerActivity.class, intent).setup().get();
        AppTestSupport.settle();
        return activity;
    }

    /**
     * Works for any TextView id, buttons included. An id that is not a TextView throws
     * ClassCastException.
     */
    private static String text(AnswerActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Types into the answer field and taps the send button, then settles so the server reply and
     * any toast are in before asserting. After the add button is tapped, the same button sends a
     * supplement instead of an answer.
     */
    private static void send(AnswerActivity activity, String content) {
        ((EditText) activity.findViewById(R.id.editText_answer_content)).setText(content);
        activity.findViewById(R.id.button_answer_answer).performClick();
        AppTestSupport.settle();
    }

    /**
     * Reads the question, its supplements and its answers straight from the server with the fixed
     * arguments 0 and 6. Assertions then check what was stored, not what the screen shows.
     */
    private static QuestiionWithExAndAnswerBean.Value load(final String questionId) {
        QuestiionWithExAndAnswerBean bean = UserSession.call(
                listener -> ObnotixApi.getWenTiSanheyi(new XNetTag("load"), listener, questionId, 0, 6));
        return bean.value;
    }

    @Test
    public void showsAnotherUsersQuestionAndSendsAnAnswer() throws Exception {
        // A fresh user asks, then signIn switches to another user, so the question belongs to
        // someone other than the viewer.
        String asker = UserSession.signInNew().uId;
        String question = Asking.ask("一个三角形的三个角分别是30度60度和90度，它是什么三角形");
        UserSession.signIn();
        AnswerActivity activity = open(question, asker, "小红");
        AppTestSupport.show("answer", activity);

        // The expected title holds "用户1..." rather than the "小红" passed in. The title is therefore
        // taken from the loaded question's asker and shortened with "...".
        assertEquals(activity.getString(R.string.text_answer_title_other, "用户1..."), text(activity, R.id.textView_answer_title));
        assertEquals("搜索", text(activity, R.id.button_answer_back));
        FormulaView content = (FormulaView) activity.findViewById(R.id.textView_item_question_content);
        assertEquals("一个三角形的三个角分别是30度60度和90度，它是什么三角形", content.getPlainText());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.inputView_answer).getVisibility());
        assertEquals(activity.getString(R.string.text_answer_answer), text(activity, R.id.button_answer_answer));

        send(activity, "是直角三角形");
        // The flags are ORed over all other answers, so one matching answer is enough and
        // duplicates do no harm.
        boolean found = false;
        for (Answer answer : load(question).otherAnswers) {
            found |= "是直角三角形".equals(answer.content);
        }
        assertTrue("the answer reached the server", found);
    }

    @Test
    public void ownQuestionHidesTheAnswerInput() {
        UserSession.signIn();
        // The title is expected in its self form, so with these ids the screen treats the
        // signed-in user as the asker and hides the answer input.
        AnswerActivity activity = open("2", "3", "小明");

        assertEquals(activity.getString(R.string.text_answer_title_self), text(activity, R.id.textView_answer_title));
        assertEquals(View.GONE, activity.findViewById(R.id.inputView_answer).getVisibility());
    }

    @Test
    public void askerAddsToTheQuestionAtMostFourTimes() {
        String uid = UserSession.signInNew().uId;
        String question = Asking.ask("这个电路图里的电流怎么算");
        // Three supplements are posted through the API before the screen opens. The one typed in
        // is then the fourth, making 3 + 1 = 4 stored, and the next one goes over the limit.
        for (int i = 1; i <= 3; i++) {
            final String more = "补充" + i;
            UserSession.call(listener -> ObnotixApi.postQuestionEx(new XNetTag("ex"), question, more, "", listener));
        }
        AnswerActivity activity = open(question, uid, "me");

        // The add button switches the input to supplement mode and shows it.
        activity.findViewById(R.id.my_question_add_button).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.inputView_answer).getVisibility());
        send(activity, "电阻是10欧姆");
        assertEquals(activity.getString(R.string.success_questionex), ShadowToast.getTextOfLatestToast());
        int sent = 0;
        // Counts header supplements with the typed content and state 1. Exactly one is expected:
        // the one just sent, shown as sent.
        for (QuestionEx ex : AnswerHeaderView.getQuestionExs(AnswerActivity.getHeaderView(activity))) {
            sent += "电阻是10欧姆".equals(ex.content) && ex.state == 1 ? 1 : 0;
        }
        assertEquals("the supplement shows as sent", 1, sent);
        assertEquals(4, load(question).questionEx.size());

        send(activity, "电压是5伏");
        // The fifth supplement is refused with the limit warning formatted with 4, and the server
        // count stays at 4.
        assertEquals(String.format(activity.getString(R.string.warning_question_ex_limit), 4), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("4"));
        assertEquals(4, load(question).questionEx.size());
    }

    @Test
    public void askerAdoptsAnAnswer() {
        String question = Asking.askedAndAnswered();
        // The current user's id is passed as the asker id, so the screen treats this user as the
        // owner, who may adopt.
        String uid = UserManager.getInstance().getUser().uId;
        AnswerActivity activity = open(question, uid, "me");

        AnswerListAdapter answers = AnswerView.getAnswerAdapterOf(AnswerActivity.getAnswerView(activity));
        // The row is built from the adapter directly, so no layout pass is needed; row 0 is the
        // answer being adopted.
        View row = answers.getView(0, null, AnswerView.getListView(AnswerActivity.getAnswerView(activity)));
        row.findViewById(R.id.relativeLayout_item_answer_adopt).performClick();
        // Adopting asks for confirmation in a dialog. Only after confirming and settling do the
        // adapter and the server's bestAnswers show the adoption.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_dialog_confirm).performClick();
        AppTestSupport.settle();
        assertTrue(answers.getAnswer(0).hasAdpot());
        assertTrue(load(question).bestAnswers.get(0).hasAdpot());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anUnansweredOwnQuestionListsTheDaysTasks() throws Exception {
        // A fresh user, so the task progress starts at 0/3.
        String uid = UserSession.signInNew().uId;
        AnswerActivity activity = open(Asking.ask("怎样背单词记得牢"), uid, "me");
        AnswerDetailGuideAdapter guide = AnswerView.getContentAdapter(AnswerActivity.getAnswerView(activity));
        guide.setGuideType(2); // the task guide, one of those it picks at random
        // Rebuilds the guide rows with the type just set.
        guide.notifyDataSetChanged();
        AppTestSupport.settle();
        AppTestSupport.show("answer-tasks", activity);
        java.util.List<String> tasks = AppTestSupport.texts(activity.findViewById(R.id.task_list));
        // Expects the task, its progress and its button, and no leftover "文本" placeholder.
        assertTrue(tasks.toString(), tasks.contains("回答3个问题") && tasks.contains("0/3") && tasks.contains("去完成"));
        assertTrue(tasks.toString(), !tasks.contains("文本"));
    }

    @Test
    public void emptyAnswerIsRefused() {
        UserSession.signInNew();
        AnswerActivity activity = open("1", "3", "小明");

        // Empty content ends in the content-required toast.
        send(activity, "");
        assertEquals(activity.getString(R.string.warning_content_required), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void answeringSignedOutLeadsToLogin() {
        // With no one signed in, sending shows the login hint toast and starts LoginActivity.
        Asking.signedOut();
        AnswerActivity activity = open("1", "3", "小明");

        send(activity, "是直角三角形");
        assertEquals(activity.getString(R.string.text_answer_commit_need_login_hint), ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(Core.getInstance()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void missingQuestionHidesTheAnswerViewsAndKeepsTheShortenedName() {
        UserSession.signIn();
        // The server has no question "999". The title keeps the intent's name cut to "王老师...", and
        // both the detail view and the input are hidden.
        AnswerActivity activity = open("999", "1", "王老师的学生");

        assertEquals(activity.getString(R.string.text_answer_title_other, "王老师..."), text(activity, R.id.textView_answer_title));
        assertEquals(View.GONE, activity.findViewById(R.id.answer_detail_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.inputView_answer).getVisibility());
    }
}
