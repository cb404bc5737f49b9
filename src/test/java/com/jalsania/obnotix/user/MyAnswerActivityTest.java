/*
 * Tests the "my answers" screen against the test server with real sign-ins, questions and answers.
 * Helpers create questions as one new student, switch to a second new student, and post answers
 * through the API. The tests then open the screen and read rows from a list laid out tall. They
 * check the listing with each answer's question and paging of 30 then the rest. They also check
 * deletion through a popup menu and confirm dialog, confirmed on the server, and that an adopted
 * answer only shows a notice and stays.
 */
package com.jalsania.obnotix.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ccxz.dadsa.R;
import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.AddAnswerBean;
import com.jalsania.obnotix.network.entity.BTBean;
import com.jalsania.obnotix.network.entity.MyAnswersBean;
import com.jalsania.obnotix.network.entity.QBean;
import com.jalsania.obnotix.util.formulaanalysis.view.FormulaView;
import com.jalsania.obnotix.util.widget.DSRefreshListView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import unnamed.ObnotixApi;

import static org.robolectric.Shadows.shadowOf;

/** "My answers", opened from the user page: the answers the user gave, paged, deletable. */
@RunWith(RobolectricTestRunner.class)
public class MyAnswerActivityTest {

    private static String question;

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    /** As the user page's menu opens it. */
    private static MyAnswerActivity open() {
        // setup runs create, start and resume; settle then lets the first page arrive from the
        // server before the test reads the list.
        MyAnswerActivity activity = Robolectric.buildActivity(MyAnswerActivity.class,
                new Intent(Core.getInstance(), MyAnswerActivity.class)).setup().get();
        AppTestSupport.settle();
        return activity;
    }

    /** A new student asks questions; then a second new student signs in to answer them. */
    private static String[] questionsOfAnother(int count) {
        // The first signInNew makes a fresh student who owns the questions. The second switches to
        // another fresh student, so answers come from a different user whose list starts empty.
        UserSession.signInNew();
        String[] ids = new String[count];
        for (int i = 0; i < count; i++) {
            // UserSession.call hands the API a listener l and returns the reply bean; the question
            // id is read from its value.
            QBean bean = UserSession.call(l -> ObnotixApi.addQuestion(new XNetTag("addWenTi"), 7, 2,
                    "谁能讲讲勾股定理？", null, 0, 0, null, l, null));
            ids[i] = bean.value.id;
        }
        UserSession.signInNew();
        return ids;
    }

    /** Answers the question as the answer screen does. */
    private static int answer(String qid, String content) {
        // Posts as whoever is signed in now and returns the server's answer id, which the tests
        // later compare with the rows' aId.
        AddAnswerBean bean = UserSession.call(l -> ObnotixApi.postAnswer(new XNetTag("aa"), qid, content,
                null, null, 0, l));
        return bean.value.answerId;
    }

    private static View row(MyAnswerActivity activity, int index) {
        // Lays the list out 320 wide and 4000 tall so every row the tests need exists as a child
        // view.
        activity.listView.layout(0, 0, 320, 4000);
        // The row index is shifted by the header count to get the list position, then by the first
        // visible position to get the child. For example, one header and first visible 0 turn
        // index 1 into child 2.
        int position = index + activity.listView.getHeaderViewsCount();
        return activity.listView.getChildAt(position - activity.listView.getFirstVisiblePosition());
    }

    private static String text(View row, int id) {
        // Formula views are read through their plain text, trimmed of surrounding whitespace.
        return ((FormulaView) row.findViewById(id)).getPlainText().trim();
    }

    @Test
    public void listsTheUsersAnswersWithTheirQuestions() {
        String qid = questionsOfAnother(1)[0];
        answer(qid, "直角三角形两直角边的平方和等于斜边的平方。");
        MyAnswerActivity activity = open();

        assertEquals(activity.getString(R.string.my_answer),
                ((TextView) activity.findViewById(R.id.textView_title)).getText().toString());
        // The fresh answering student has exactly one answer, so one row.
        assertEquals(1, activity.answers.size());
        View row = row(activity, 0);
        assertEquals("直角三角形两直角边的平方和等于斜边的平方。", text(row, R.id.formulaView_user_answer_content));
        assertEquals("谁能讲讲勾股定理？", text(row, R.id.formulaView_user_question_content));
        // Loading has ended: the list is back in its normal state, not refreshing.
        assertTrue(activity.listView.isInNormalState());
    }

    @Test
    public void aFullPageOffersMoreAndTheNextPageFollowsIt() {
        // 32 answers exceed one page: the first page brings 30, the next the remaining 2.
        String[] questions = questionsOfAnother(32);
        for (int i = 0; i < 32; i++) {
            answer(questions[i], "回答" + i);
        }
        MyAnswerActivity activity = open();
        assertEquals(30, activity.answers.size());
        assertTrue(DSRefreshListView.hasMore(activity.listView));

        activity.listView.loadMore();
        AppTestSupport.settle();
        assertEquals(32, activity.answers.size());
        // After the second page the answer count matches the 32 rows.
        assertEquals(32, activity.answerCount);
        // The second page brought only 2, so no further load is offered.
        assertFalse(DSRefreshListView.hasMore(activity.listView));
    }

    @Test
    public void deletingAnAnswerAsksThenRemovesItHereAndOnTheServer() {
        String[] questions = questionsOfAnother(2);
        int gone = answer(questions[0], "要删除的回答");
        int kept = answer(questions[1], "留下的回答");
        MyAnswerActivity activity = open();
        // The server's order of the two answers is not assumed; the row to delete is found by its
        // answer id.
        int index = activity.answers.get(0).aId == gone ? 0 : 1;

        // A tap on the row's item layout opens the popup menu, whose delete entry is then found by
        // its text.
        row(activity, index).findViewById(R.id.relativeLayout_item_answer).performClick();
        PopupWindow menu = shadowOf(Core.getInstance()).getLatestPopupWindow();
        assertNotNull("the delete menu shows", menu);
        clickText(menu.getContentView(), activity.getString(R.string.text_delete));
        // Delete asks first: the latest dialog is the confirmation, and confirming it sends the
        // delete.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.button_dialog_confirm).performClick();
        AppTestSupport.settle();

        // The list and the count drop to one, and the kept answer is the one left.
        assertEquals(1, activity.answers.size());
        assertEquals(kept, activity.answers.get(0).aId);
        assertEquals(1, activity.answerCount);
        // A fresh request to the server also lists only one answer, so the delete reached it.
        MyAnswersBean left = UserSession.call(l -> ObnotixApi.getMyAnswers(new XNetTag("check"), 0, 100, l));
        assertEquals(1, left.value.daAns.size());
    }

    @Test
    public void anAdoptedAnswerCannotBeDeleted() {
        // Asker and answerer are separate new students; signIn with a duoduoId switches back to an
        // existing one.
        String asker = UserSession.signInNew().duoduoId;
        QBean question = UserSession.call(l -> ObnotixApi.addQuestion(new XNetTag("addWenTi"), 7, 2,
                "谁能讲讲勾股定理？", null, 0, 0, null, l, null));
        String answerer = UserSession.signInNew().duoduoId;
        int aid = answer(question.value.id, "被采纳的回答");
        UserSession.signIn(asker);
        // Adoption must be done by the asker; the test then switches to the answerer to open the
        // screen.
        UserSession.<BTBean>call(l -> ObnotixApi.adoptBestAnswer(new XNetTag("adopt"), l, question.value.id, aid, 0));
        UserSession.signIn(answerer);
        MyAnswerActivity activity = open();
        assertTrue(activity.answers.get(0).isAdopted);

        row(activity, 0).findViewById(R.id.relativeLayout_item_answer).performClick();
        clickText(shadowOf(Core.getInstance()).getLatestPopupWindow().getContentView(), activity.getString(R.string.text_delete));
        // only a notice shows (the stand-in server marks adopted answers as good ones too)
        Dialog notice = ShadowDialog.getLatestDialog();
        // Either notice text is accepted. The cancel button is hidden, so the dialog only informs
        // and offers no choice.
        assertTrue(Arrays.asList(activity.getString(R.string.text_answer_adopted_no_delete),
                activity.getString(R.string.text_answer_good_no_delete)).contains(
                ((TextView) notice.findViewById(R.id.textView_confirm_message)).getText().toString()));
        assertEquals(View.GONE, notice.findViewById(R.id.button_dialog_cancel).getVisibility());
        notice.findViewById(R.id.button_dialog_confirm).performClick();
        AppTestSupport.settle();
        // Confirming the notice deletes nothing, here or on the server.
        assertEquals(1, activity.answers.size());
        MyAnswersBean kept = UserSession.call(l -> ObnotixApi.getMyAnswers(new XNetTag("check"), 0, 100, l));
        assertEquals(1, kept.value.daAns.size());
    }

    /**
     * Depth-first search of the view tree that clicks every TextView whose text equals text. It
     * clicks all matches, not just the first, and does nothing when none match.
     */
    private static void clickText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
