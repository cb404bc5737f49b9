/*
 * Tests VIPQuestionActivity, the screen for asking a teacher, against the server started once for
 * the class. Tests sign in through UserSession or Asking, open the screen, then choose a course
 * and commit text the same way as the everyone-question tests. The started intent shows the
 * outcome: VIPAnswerActivity when the student holds a card, the shop web view when not. Other
 * tests cover the draft kept on leaving and the grade and course handed back through
 * onActivityResult.
 */
package com.jalsania.obnotix.question;

import com.jalsania.obnotix.user.UserSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ccxz.dadsa.R;
import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.answer.teacher.VIPAnswerActivity;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.webview.ShopCordovaWebViewActivty;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Asking a teacher: it takes a question card; the draft can be kept for later. */
@RunWith(RobolectricTestRunner.class)
public class VIPQuestionActivityTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    /** As the question type screen opens it. */
    private static VIPQuestionActivity open() {
        VIPQuestionActivity activity = Robolectric.buildActivity(VIPQuestionActivity.class,
                new Intent(Core.getInstance(), VIPQuestionActivity.class)).setup().get();
        AppTestSupport.settle();
        return activity;
    }

    private static EditText content(VIPQuestionActivity activity) {
        return (EditText) activity.findViewById(R.id.editText_question_content);
    }

    /**
     * Types the text, clicks commit and settles four times before the test reads the started
     * activity.
     */
    private static void commit(VIPQuestionActivity activity, String text) {
        content(activity).setText(text);
        activity.findViewById(R.id.button_question_commit).performClick();
        for (int i = 0; i < 4; i++) {
            AppTestSupport.settle();
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void questionWithACardGoesToTheTeacher() throws Exception {
        Asking.studentWithCard();
        VIPQuestionActivity activity = open();
        AppTestSupport.show("vip-question", activity);
        // The card block's texts join to "[ 1]": a single text with a space before the card count
        // of 1.
        assertEquals("the card block holds the count", "[ 1]",
                AppTestSupport.texts(activity.findViewById(R.id.relativeLayout_question_king_card)).toString());

        Asking.chooseCourse(activity, 0);
        commit(activity, "请老师讲讲勾股定理的证明");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VIPAnswerActivity.class.getName(), next.getComponent().getClassName());
        // The question id from the intent is used to read the teacher's chat, checking that the
        // question reached the teacher.
        String questionId = next.getStringExtra("KEY_QUESTION_ID");
        assertEquals("请老师讲讲勾股定理的证明",
                Asking.teacherChat(questionId).getQuestion().content);
        assertTrue(activity.isFinishing());
        Asking.answerAsTeacher(questionId); // no question is left waiting for the other tests
    }

    @Test
    public void withoutACardTheCardShopOpens() {
        // A newly signed-in user holds no card, so the commit leads to the shop.
        UserSession.signInNew();
        VIPQuestionActivity activity = open();

        Asking.chooseCourse(activity, 0);
        commit(activity, "请老师讲讲勾股定理的证明");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopCordovaWebViewActivty.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void leavingWithTextKeepsTheDraftForNextTime() {
        UserSession.signInNew();
        VIPQuestionActivity activity = open();
        content(activity).setText("还没想好怎么问");

        activity.findViewById(R.id.button_question_back).performClick();
        // With text present, the back button raises a dialog; confirming it is what keeps the
        // draft.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_dialog_confirm).performClick();
        AppTestSupport.settle();
        assertTrue(activity.isFinishing());
        // A second, freshly opened screen shows the kept draft in its content field.
        assertEquals("还没想好怎么问", content(open()).getText().toString());
    }

    @Test
    public void aGradeAndCourseHandedBackAreShown() {
        UserSession.signInNew();
        VIPQuestionActivity activity = open();

        // Grade 7 and subject 2 handed back with result code 20001 show the same label as on the
        // everyone-question screen.
        activity.onActivityResult(0, 20001, new Intent().putExtra("KEY_GRADE_ID", 7).putExtra("KEY_SUBJECT_ID", 2));
        assertEquals("初一 数学", ((TextView) activity.findViewById(R.id.textView_category_grade)).getText().toString());
    }
}
