/*
 * Tests the screen where the asker gives a reason why a teacher's answer did not help. A real
 * answered question is made with VIPAnswerActivityTest.askedAndAnswered, and the answer id is read
 * back from the server's teacher chat. After commit, the server must hold the reason and state 3.
 * A blank reason keeps the screen open.
 */
package com.jalsania.obnotix.answer.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.ccxz.dadsa.R;
import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.question.Asking;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The asker explains why a teacher's answer did not help. */
@RunWith(RobolectricTestRunner.class)
public class EvaluateTeacherActivityTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    /** As the rating dialog's "unhelpful" opens it. */
    private static EvaluateTeacherActivity open(String questionId, int answerId) {
        Intent intent = new Intent(Core.getInstance(), EvaluateTeacherActivity.class);
        // A context that is not an activity needs the new-task flag to start an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("KEY_QUESTION_ID", questionId);
        intent.putExtra("KEY_ANSWER_ID", answerId);
        return Robolectric.buildActivity(EvaluateTeacherActivity.class, intent).setup().get();
    }

    /**
     * Fills the reason, taps commit and settles, so the server call and finishing are done before
     * asserting.
     */
    private static void commit(EvaluateTeacherActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.editText_content)).setText(text);
        activity.findViewById(R.id.button_commit).performClick();
        AppTestSupport.settle();
    }

    @Test
    public void ratesTheAnswerUnhelpfulAndCloses() {
        String questionId = VIPAnswerActivityTest.askedAndAnswered("分式方程为什么要检验？", "因为可能有增根。");
        // The answer id comes from the server, so it names the teacher's stored answer.
        int answerId = Asking.teacherChat(questionId).getAnswer().aId;
        EvaluateTeacherActivity activity = open(questionId, answerId);

        commit(activity, "没有讲清楚增根是怎么来的");
        assertTrue(activity.isFinishing());
        // State 3 follows an unhelpful rating; VIPAnswerActivityTest expects 2 after a "solved"
        // rating.
        assertEquals(3, Asking.teacherChat(questionId).getVipQuestionState());
        assertEquals("没有讲清楚增根是怎么来的", Asking.teacherChat(questionId).value.appraiseContent);
    }

    @Test
    public void blankReasonSendsNothing() {
        EvaluateTeacherActivity activity = open("1", 1);

        // A reason of only spaces counts as empty: nothing is sent and the screen stays open.
        commit(activity, "   ");
        assertFalse(activity.isFinishing());
    }
}
