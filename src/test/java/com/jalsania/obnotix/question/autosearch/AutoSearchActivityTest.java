/*
 * Tests the screen that lists similar questions before a new one is posted. Each test signs in a
 * fresh user, posts a question through Asking, and then builds the activity from the server's
 * search results for related text. It fills the bundle the way the question screen does and checks
 * which AnswerActivity intent a tap or the commit button starts. Both tests share the server
 * started once for the class. Each relies on its own freshly asked question coming back from the
 * search.
 */
package com.jalsania.obnotix.question.autosearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.ccxz.dadsa.R;
import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.answer.AnswerActivity;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.SearchResult;
import com.jalsania.obnotix.network.entity.SearchResultBean;
import com.jalsania.obnotix.question.Asking;
import com.jalsania.obnotix.user.UserSession;
import com.jalsania.obnotix.util.formulaanalysis.view.FormulaView;

import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ObnotixApi;
import unnamed.UserManager;

/** Similar questions found before asking: open one of them, or ask anyway. */
@RunWith(RobolectricTestRunner.class)
public class AutoSearchActivityTest {

    /**
     * Runs once before any test, because open() and Asking both send requests to this server.
     */
    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    /** As the question screen opens it with the results of its search for the text. */
    private static AutoSearchActivity open(String text) {
        // UserSession.call hands back the listener's result, so the search has finished and found
        // is filled before the bundle is built from it.
        SearchResultBean found = UserSession.call(listener -> ObnotixApi.searchQuestions(new XNetTag("search"), text, 1, 1,
                0, 10, listener));
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("key_auto_search_result", found.value.searchRes);
        // The recommended list is left empty, so the list holds only the search results and
        // adapter row 0 is the best search match.
        bundle.putParcelableArrayList("key_auto_search_recommend_result", new ArrayList<SearchResult>());
        bundle.putInt("key_question_course", 1);
        bundle.putInt("key_question_grade", 1);
        bundle.putString("key_question_content", text);
        bundle.putInt("key_question_reward", 0);
        // A null record id means the question carries no photograph record.
        bundle.putString("KEY_PHOTOGRAPH_RECORD_ID", null);
        Intent intent = new Intent(Core.getInstance(), AutoSearchActivity.class).putExtras(bundle);
        AutoSearchActivity activity = Robolectric.buildActivity(AutoSearchActivity.class, intent).setup().get();
        // setup() has run the activity through create, start and resume; settle lets its pending
        // work finish before the caller asserts anything.
        AppTestSupport.settle();
        return activity;
    }

    @Test
    public void listsSimilarQuestionsAndOpensOne() throws Exception {
        UserSession.signInNew();
        // earlier holds the id returned for the posted question, compared later with
        // KEY_QUESTION_ID on the intent the row click starts.
        String earlier = Asking.ask("长江是中国最长的河流吗");
        String asker = UserManager.getInstance().getUser().uId;
        AutoSearchActivity activity = open("中国最长的河流是哪条");
        AppTestSupport.show("auto-search", activity);

        ListView list = (ListView) activity.findViewById(R.id.listview_auto_search);
        // The row is taken from the adapter directly, so the check does not depend on which rows
        // the ListView has laid out.
        View row = activity.searchAdapter.getView(0, null, list);
        assertEquals("长江是中国最长的河流吗",
                ((FormulaView) row.findViewById(R.id.formulaView_item_search_content)).getPlainText());
        // ListView positions count header views first, so adapter row 0 sits at position
        // getHeaderViewsCount().
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AnswerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(earlier, next.getStringExtra("KEY_QUESTION_ID"));
        assertEquals(asker, next.getStringExtra("KEY_USER_ID"));
        // The answer screen's back button must carry the search screen's own label.
        assertEquals(activity.getString(R.string.text_search), next.getStringExtra("KEY_TITLE_BUTTON_BACK_TEXT"));
    }

    @Test
    public void askingAnywayOpensTheNewQuestion() {
        UserSession.signInNew();
        Asking.ask("黄河为什么是黄色的呢");
        AutoSearchActivity activity = open("黄河的水为什么是黄色的");

        // Commit without picking a result: the question text from the bundle is asked as a new
        // question.
        activity.findViewById(R.id.button_auto_search_question_commint).performClick();
        AppTestSupport.settle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AnswerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("KEY_IS_FROM_COMMIT_QUESTION", false));
        assertEquals(UserManager.getInstance().getUser().uId, next.getStringExtra("KEY_USER_ID"));
        // The screen finishes itself once it has started the answer screen, so back does not
        // return to it.
        assertTrue(activity.isFinishing());
    }
}
