/*
 * Checks the screen for a photographed question. It is opened with a question id, shows the
 * question above a pager with one tab per bank question the photo search matched, and lets the
 * user adopt an answer. Each test first signs in a fresh user and asks a question through the
 * server, then opens the screen with the returned id. Tests cover the normal view, adopting, and
 * an unknown id.
 */
package com.jalsania.obnotix.eos.answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.ccxz.dadsa.R;
import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.question.Asking;
import com.jalsania.obnotix.user.UserSession;
import com.jalsania.obnotix.util.formulaanalysis.view.FormulaView;
import com.jalsania.obnotix.util.widget.DSRefreshListView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import unnamed.PreferenceStore;

/** A photographed question with the bank questions its photo search found, one tab each. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnswerActivityTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    /** As a photo search message opens it. */
    private static AnswerActivity open(String questionId) {
        // The question id travels as a string extra under KEY_QUESTION_ID.
        Intent intent = new Intent(Core.getInstance(), AnswerActivity.class);
        intent.putExtra("KEY_QUESTION_ID", questionId);
        AnswerActivity activity = Robolectric.buildActivity(AnswerActivity.class, intent).setup().get();
        AppTestSupport.settle();
        // The user scrolls down to the answers below the question.
        DSRefreshListView list = AnswerActivity.getListView(activity);
        // Selecting the position just past the header views scrolls to the first answer row, so
        // the answer views get laid out.
        list.setSelection(list.getHeaderViewsCount());
        AppTestSupport.settle();
        return activity;
    }

    @Test
    public void showsTheQuestionAndOneTabPerBankAnswer() throws Exception {
        UserSession.signInNew();
        // Switching off the new-user guide keeps the userLeader view hidden, as asserted at the
        // end.
        PreferenceStore.getInstance().putBoolean("EOS_NEW_USER_LEADER", false);
        // Asks in subject 2 with the given text and returns the new question's id.
        String questionId = Asking.askWithPhoto(2, "这道三角形的题怎么做");
        AnswerActivity activity = open(questionId);
        AppTestSupport.show("eos-answer", activity);

        assertEquals("这道三角形的题怎么做",
                ((FormulaView) activity.findViewById(R.id.textView_item_question_content)).getPlainText());
        // Three tabs mean the photo search matched three bank questions.
        assertEquals(3, AnswerActivity.getViewPager(activity).getAdapter().getCount());
        assertTrue(AppTestSupport.texts(activity.getWindow().getDecorView()).contains("答案一"));
        // The first tab's fragment shows the bank question with its answer.
        assertTrue(((FormulaView) activity.findViewById(R.id.question)).getPlainText().length() > 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.answers).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adopt_button).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.userLeader).getVisibility());
    }

    @Test
    public void adoptingAnAnswerEarnsExperienceAndOpensTheQuestion() {
        UserSession.signInNew();
        String questionId = Asking.askWithPhoto(2, "三角形内角和是多少");
        AnswerActivity activity = open(questionId);

        activity.findViewById(R.id.adopt_button).performClick();
        AppTestSupport.settle();
        // Adopting shows a toast with the experience gained, formatted here with 2.
        assertEquals(activity.getString(R.string.text_exprerence_increase_by_adopt, 2), ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(Core.getInstance()).getNextStartedActivity();
        // A different AnswerActivity, in the answer package, opens with the same question id, and
        // this screen finishes.
        assertEquals(com.jalsania.obnotix.answer.AnswerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(questionId, next.getStringExtra("KEY_QUESTION_ID"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void missingQuestionShowsTheRetryView() {
        UserSession.signInNew();
        // The server has no question under id 997, so loading fails.
        AnswerActivity activity = open("997");

        // The failure shows the retry view and hides the adopt button.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.net_error_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.adopt_button).getVisibility());
    }
}
