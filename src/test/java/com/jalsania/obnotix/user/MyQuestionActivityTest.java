/*
 * Tests the "my questions" screen against the test server. A new student asks questions through
 * the API, the screen is opened as the user page opens it, and rows are read after laying the list
 * out. The tests cover the listing and opening a question in the answer screen, and paging of 30
 * then 3 with no duplicates. They also cover deletion through a popup menu and confirm dialog,
 * mirrored on the server, and an adoption event raising a row's adopt count.
 */
package com.jalsania.obnotix.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ccxz.dadsa.R;
import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.answer.AnswerActivity;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.OnesQuestionsBean;
import com.jalsania.obnotix.network.entity.QBean;
import com.jalsania.obnotix.util.formulaanalysis.view.FormulaView;
import com.jalsania.obnotix.util.widget.DSRefreshListView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import unnamed.EventMessage;
import unnamed.Notifier;
import unnamed.ObnotixApi;

/** "My questions", opened from the user page: the user's questions, paged, deletable. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class MyQuestionActivityTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    /** As the user page's menu opens it. */
    private static MyQuestionActivity open() {
        // setup runs the lifecycle to resumed; settle lets the first page load before the list is
        // read.
        MyQuestionActivity activity = Robolectric.buildActivity(MyQuestionActivity.class,
                new Intent(Core.getInstance(), MyQuestionActivity.class)).setup().get();
        AppTestSupport.settle();
        return activity;
    }

    /** Asks a question as the ask screen does; returns its id. */
    private static String ask(final String content) {
        // The question belongs to whoever is signed in at the call; the returned id is the
        // server's.
        QBean bean = UserSession.call(l -> ObnotixApi.addQuestion(new XNetTag("addWenTi"), 7, 2, content,
                null, 0, 0, null, l, null));
        return bean.value.id;
    }

    /** The questions the server lists for the user now. */
    private static List<?> serverList() {
        // Asks the server afresh, apart from the screen's own list, so a deletion can be checked
        // at its source.
        OnesQuestionsBean bean = UserSession.call(l -> ObnotixApi.getMyQuestions(new XNetTag("check"), 0, 100, l));
        return bean.value.wenTis;
    }

    private static View row(MyQuestionActivity activity, int index) {
        // A 320 by 4000 layout makes every needed row a child; the index is shifted by headers,
        // then by the first visible position.
        activity.listView.layout(0, 0, 320, 4000);
        int position = index + activity.listView.getHeaderViewsCount();
        return activity.listView.getChildAt(position - activity.listView.getFirstVisiblePosition());
    }

    @Test
    public void listsTheUsersQuestionsAndOpensOne() throws Exception {
        UserSession.signInNew();
        ask("第一个问题：1+1等于几？");
        ask("第二个问题：太阳从哪边升起？");
        MyQuestionActivity activity = open();

        assertEquals(activity.getString(R.string.my_question),
                ((TextView) activity.findViewById(R.id.textView_title)).getText().toString());
        assertEquals(2, activity.questions.size());
        AppTestSupport.show("my-questions", activity);
        // Rows for questions nobody has answered carry no status text at all.
        assertFalse("unanswered rows show no status", AppTestSupport.texts(activity.listView).contains("状态"));
        // The server's order is not assumed, so both contents are gathered and checked by
        // membership.
        List<String> contents = java.util.Arrays.asList(content(row(activity, 0)), content(row(activity, 1)));
        assertTrue(contents.toString(), contents.contains("第一个问题：1+1等于几？"));
        assertTrue(contents.toString(), contents.contains("第二个问题：太阳从哪边升起？"));
        assertTrue(activity.listView.isInNormalState());

        int position = activity.listView.getHeaderViewsCount();
        // performItemClick takes the list position, which counts headers, so the first question
        // sits at the header count.
        activity.listView.performItemClick(row(activity, 0), position, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AnswerActivity.class.getName(), intent.getComponent().getClassName());
        // The answer screen receives the clicked question's id under KEY_QUESTION_ID.
        assertEquals(activity.questions.get(0).id, intent.getStringExtra("KEY_QUESTION_ID"));
    }

    @Test
    public void aFullPageOffersMoreAndTheNextPageFollowsIt() {
        UserSession.signInNew();
        // 33 questions: the first page brings 30, the load-more page the other 3.
        for (int i = 0; i < 33; i++) {
            ask("问题" + i);
        }
        MyQuestionActivity activity = open();
        assertEquals(30, activity.questions.size());
        assertTrue(DSRefreshListView.hasMore(activity.listView));

        activity.listView.loadMore();
        AppTestSupport.settle();
        assertEquals(33, activity.questions.size());
        assertFalse(DSRefreshListView.hasMore(activity.listView));
        // A set of ids catches an overlap or a gap between pages: 33 distinct ids mean each
        // question appears exactly once.
        java.util.Set<String> ids = new java.util.HashSet<String>();
        for (int i = 0; i < activity.questions.size(); i++) {
            ids.add(activity.questions.get(i).id);
        }
        assertEquals("no question twice, none left out", 33, ids.size());
    }

    @Test
    public void deletingAQuestionAsksTwiceThenRemovesItHereAndOnTheServer() {
        UserSession.signInNew();
        ask("要删除的问题");
        String kept = ask("留下的问题");
        MyQuestionActivity activity = open();
        // The row to delete is the one not holding the kept id, since the order comes from the
        // server.
        int index = activity.questions.get(0).id.equals(kept) ? 1 : 0;

        row(activity, index).findViewById(R.id.layout_user_question).performClick();
        PopupWindow menu = shadowOf(Core.getInstance()).getLatestPopupWindow();
        assertNotNull("the delete menu shows", menu);
        clickText(menu.getContentView(), activity.getString(R.string.text_delete));
        // settle before the dialog is read, so the menu click has been handled and its dialog
        // shown.
        AppTestSupport.settle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.button_dialog_confirm).performClick();
        AppTestSupport.settle();

        assertEquals(1, activity.questions.size());
        assertEquals(kept, activity.questions.get(0).id);
        // The server now lists one question too.
        assertEquals(1, serverList().size());
    }

    @Test
    public void anAdoptionElsewhereCountsOnTheRow() {
        UserSession.signInNew();
        String id = ask("被采纳的问题");
        MyQuestionActivity activity = open();
        // The count is read first so the check is relative to whatever the server reported.
        int before = activity.questions.get(0).adoptNum;

        // Posts the event with code 27 with the question id as obj; the row whose id matches must
        // gain one adoption.
        EventMessage adopted = new EventMessage(27);
        adopted.obj = id;
        Notifier.getInstance().postEvent(adopted);
        AppTestSupport.settle();
        assertEquals(before + 1, activity.questions.get(0).adoptNum);
    }

    /** The question text a row shows. */
    private static String content(View row) {
        // The trimmed plain text of the row's formula view.
        return ((FormulaView) row.findViewById(R.id.textView_user_content)).getPlainText().trim();
    }

    /**
     * Depth-first search clicking every TextView whose text equals text; it does nothing when no
     * view matches.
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
