/*
 * Checks the collection screen end to end against the server: each test creates fresh students
 * through UserSession.signInNew, bookmarks questions or bank questions through ObnotixApi
 * directly, then builds CollectActivity and reads its two tab fragments and their list rows.
 * Questions are asked by one new student and bookmarked by a second, so the viewer never owns
 * them, and each test starts with no bookmarks although the server store lasts the whole run. Bank
 * questions use the seed ids 1 and 2. Clicks and popup menus are then driven through the views,
 * and results are checked both on screen and by asking the server again.
 */
package com.jalsania.obnotix.user.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ccxz.dadsa.R;
import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.answer.AnswerActivity;
import com.jalsania.obnotix.answer.SysQuestionDetailActivity;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.OnesQuestionsBean;
import com.jalsania.obnotix.network.entity.QBean;
import com.jalsania.obnotix.network.entity.SysQasBean;
import com.jalsania.obnotix.user.UserSession;
import com.jalsania.obnotix.util.formulaanalysis.view.FormulaView;
import com.jalsania.obnotix.util.widget.DSRefreshListView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.jalsania.obnotix.network.entity.BTBean;
import unnamed.ObnotixApi;
import unnamed.PreferenceStore;

/** "My collection", opened from the user page: bookmarked questions and bookmarked bank questions. */
@RunWith(RobolectricTestRunner.class)
public class CollectActivityTest {

    @BeforeClass
    public static void server() {
        // Once per class; every UserSession call in these tests needs it running.
        AppTestSupport.startServer();
    }

    /** As the user page's menu opens it. */
    private static CollectActivity open() {
        CollectActivity activity = Robolectric.buildActivity(CollectActivity.class,
                new Intent(Core.getInstance(), CollectActivity.class)).setup().get();
        // The screen's data arrives through network callbacks, so the test settles before any tab
        // is read.
        AppTestSupport.settle();
        return activity;
    }

    private static <T> T tab(CollectActivity activity, int index) {
        @SuppressWarnings("unchecked")
        T fragment = (T) activity.getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + activity.viewPager.getId() + ":" + index);
        assertNotNull("tab " + index + " shows its fragment", fragment);
        return fragment;
    }

    private static View row(ListView list, int index) {
        // Lays the list out 4000 pixels tall so that rows far down have child views; a row that
        // was not laid out comes back as null.
        list.layout(0, 0, 320, 4000);
        int position = index + list.getHeaderViewsCount();
        // Turns an adapter position into a child index: with one header, index 0 is position 1,
        // and with the first visible position 0 it is child 1.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static void mark(final String questionId) {
        UserSession.<BTBean>call(l -> ObnotixApi.markQuestion(new XNetTag("markWenTi"), true, questionId, l));
    }

    private static void markSysQa(final String sysQaId) {
        UserSession.<BTBean>call(l -> ObnotixApi.markSysQa(new XNetTag("addMark"), true, sysQaId, l));
    }

    /** A new student asks questions; then a second new student signs in. */
    private static String[] questionsOfAnother(int count) {
        // The first new student asks the questions; the second, signed in last, is the one who
        // bookmarks them and opens the screen.
        UserSession.signInNew();
        String[] ids = new String[count];
        for (int i = 0; i < count; i++) {
            final String content = "收藏的问题" + i;
            QBean bean = UserSession.call(l -> ObnotixApi.addQuestion(new XNetTag("addWenTi"), 7, 2,
                    content, null, 0, 0, null, l, null));
            // The id the server gave the new question, in the form the bookmark calls take.
            ids[i] = bean.value.id;
        }
        UserSession.signInNew();
        return ids;
    }

    @Test
    public void showsTheBookmarkedQuestionsAndBankQuestionsInTwoTabs() {
        String question = questionsOfAnother(1)[0];
        mark(question);
        markSysQa("1");
        CollectActivity activity = open();

        assertEquals(activity.getString(R.string.text_user_qa_collect), activity.tabTitles.get(0).getText().toString());
        assertEquals(activity.getString(R.string.text_sys_qa_collect), activity.tabTitles.get(1).getText().toString());
        UserQaCollectFragment questions = tab(activity, 0);
        assertEquals(1, questions.questionList.size());
        assertEquals("收藏的问题0", ((FormulaView) row(questions.listView, 0)
                .findViewById(R.id.textView_user_content)).getPlainText().trim());
        SysQaCollectFragment bank = tab(activity, 1);
        assertEquals(1, bank.sysQaList.size());
        assertEquals("1", bank.sysQaList.get(0).id);

        // performItemClick takes the list's position, which counts headers, hence the header count
        // for the first row.
        questions.listView.performItemClick(row(questions.listView, 0), questions.listView.getHeaderViewsCount(), 0);
        // getNextStartedActivity consumes the intent, so the next one read below is the bank
        // row's.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AnswerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(question, intent.getStringExtra("KEY_QUESTION_ID"));

        bank.listView.performItemClick(row(bank.listView, 0), bank.listView.getHeaderViewsCount(), 0);
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SysQuestionDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("KEY_QUESTION_ID"));
        assertEquals(activity.getString(R.string.text_sys_details_title), intent.getStringExtra("KEY_QUESTION_DETAIL_TITLE"));
    }

    @Test
    public void collectOnTheQuestionScreensSuperCardAddsTheQuestionHere() {
        String question = questionsOfAnother(1)[0];
        PreferenceStore.getInstance().putBoolean("KEY_SHOW_ANSWER_STRATEGY_BUTTON", true);
        AnswerActivity screen = Robolectric.buildActivity(AnswerActivity.class, new Intent(Core.getInstance(),
                AnswerActivity.class).putExtra("KEY_QUESTION_ID", question)).setup().get();
        AppTestSupport.settle();

        screen.findViewById(R.id.imageButton_answer_super_card).performClick();
        // Taken from the application's shadow, which keeps the latest popup any window showed.
        PopupWindow popup = shadowOf(Core.getInstance()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.relativeLayout_super_card_popup_collect).performClick();
        AppTestSupport.settle();
        assertEquals(screen.getString(R.string.text_collect_success), ShadowToast.getTextOfLatestToast());

        // A fresh collection screen asks the server again, so this checks the bookmark was stored,
        // not only that the toast appeared.
        UserQaCollectFragment questions = tab(open(), 0);
        assertEquals(1, questions.questionList.size());
        assertEquals(question, questions.questionList.get(0).id);
    }

    @Test
    public void cancellingABookmarkRemovesItHereAndOnTheServer() {
        String[] questions = questionsOfAnother(2);
        mark(questions[0]);
        mark(questions[1]);
        CollectActivity activity = open();
        UserQaCollectFragment tab = tab(activity, 0);
        assertEquals(2, tab.questionList.size());
        // The first row's id, remembered so the test can show below that this row, and not just
        // any row, left.
        String gone = tab.questionList.get(0).id;
        assertFalse("unanswered rows show no status", AppTestSupport.texts(row(tab.listView, 0).getRootView()).contains("状态"));

        row(tab.listView, 0).findViewById(R.id.layout_user_question).performClick();
        PopupWindow popup = shadowOf(Core.getInstance()).getLatestPopupWindow();
        assertNotNull("the cancel menu shows", popup);
        popup.getContentView().findViewById(R.id.relativeLayout_cancel_collect_popup_collect).performClick();
        AppTestSupport.settle();

        assertEquals(1, tab.questionList.size());
        assertFalse(gone.equals(tab.questionList.get(0).id));
        // Asked of the server directly, so the removal is checked beyond the screen's own list.
        OnesQuestionsBean left = UserSession.call(l -> ObnotixApi.getMyMarkQuestions(new XNetTag("check"), 0, 31, l));
        assertEquals(1, left.value.wenTis.size());
    }

    @Test
    public void cancellingABankQuestionBookmarkRemovesIt() {
        // Only a new viewer is needed, because bank questions 1 and 2 come with the seed data.
        UserSession.signInNew();
        markSysQa("1");
        markSysQa("2");
        CollectActivity activity = open();
        SysQaCollectFragment bank = tab(activity, 1);
        assertEquals(2, bank.sysQaList.size());
        String gone = bank.sysQaList.get(0).id;

        // A press on the row's gradeLinearLayout opens the same cancel popup that the question
        // rows use.
        row(bank.listView, 0).findViewById(R.id.gradeLinearLayout).performClick();
        PopupWindow popup = shadowOf(Core.getInstance()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.relativeLayout_cancel_collect_popup_collect).performClick();
        AppTestSupport.settle();

        assertEquals(1, bank.sysQaList.size());
        assertFalse(gone.equals(bank.sysQaList.get(0).id));
        assertEquals(activity.getString(R.string.text_collect_cancel_success), ShadowToast.getTextOfLatestToast());
        SysQasBean left = UserSession.call(l -> ObnotixApi.getBookMarks(new XNetTag("check"), 0, 31, l));
        assertEquals(1, left.value.sysQas.size());
    }

    @Test
    public void moreBookmarksThanAPageLoadTheNextPageOfBookmarks() {
        // 33 is more than the screen's first page of 30, so a single load-more is needed to bring
        // the other 3.
        String[] questions = questionsOfAnother(33);
        for (String id : questions) {
            mark(id);
        }
        CollectActivity activity = open();
        UserQaCollectFragment tab = tab(activity, 0);
        // The first page holds 30 of the 33, and the list still offers more.
        assertEquals(30, tab.questionList.size());
        assertTrue(DSRefreshListView.hasMore(tab.listView));

        tab.listView.loadMore();
        AppTestSupport.settle();
        java.util.Set<String> ids = new java.util.HashSet<String>();
        for (int i = 0; i < tab.questionList.size(); i++) {
            ids.add(tab.questionList.get(i).id);
        }
        // Compared as sets: after loading more, the list holds each of the 33 ids, in any order.
        assertEquals(new java.util.HashSet<String>(java.util.Arrays.asList(questions)), ids);
        // With all 33 loaded, the list stops offering more.
        assertFalse(DSRefreshListView.hasMore(tab.listView));
    }
}
