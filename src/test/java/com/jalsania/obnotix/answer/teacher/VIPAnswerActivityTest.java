/*
 * Tests the teacher-question screen. askedAndAnswered makes a student with a card ask a teacher,
 * optionally has the first teacher answer, and signs the student back in. It is package-visible so
 * EvaluateTeacherActivityTest can use it. open builds VIPAnswerActivity for a question id and
 * settles. The tests check the shown answer, follow-ups sent through the input, the waiting state,
 * and both ratings from the dialog behind button_adopt.
 */
package com.jalsania.obnotix.answer.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.ccxz.dadsa.R;
import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.Chat;
import com.jalsania.obnotix.question.Asking;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;


/** A question to a teacher: the teacher's answer, the asker's follow-ups and the asker's rating. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class VIPAnswerActivityTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    /** A new student asks a teacher, the first teacher answers (unless null); the student is signed in again. */
    static String askedAndAnswered(String question, String answer) {
        // The student's id is kept before switching users, so the same student can be signed back
        // in.
        String student = Asking.studentWithCard().duoduoId;
        String questionId = Asking.askTeacher(question);
        // With a null answer the question stays waiting. That caller must answer it at the end, as
        // waitingQuestionOffersNoFollowUp does.
        if (answer != null) {
            Asking.signIn(Asking.TEACHER);
            Asking.answer(questionId, answer);
            Asking.signIn(student);
        }
        return questionId;
    }

    /** As a message or the question list opens it. */
    static VIPAnswerActivity open(String questionId) {
        Intent intent = new Intent(Core.getInstance(), VIPAnswerActivity.class);
        intent.putExtra("KEY_QUESTION_ID", questionId);
        // setup() runs the lifecycle, and settle lets the chat load finish before callers read
        // views.
        VIPAnswerActivity activity = Robolectric.buildActivity(VIPAnswerActivity.class, intent).setup().get();
        AppTestSupport.settle();
        return activity;
    }

    @Test
    public void showsTheTeachersAnswerAndSendsAFollowUp() throws Exception {
        String questionId = askedAndAnswered("怎样证明两个三角形全等？", "用边角边定理来证明。");
        VIPAnswerActivity activity = open(questionId);
        AppTestSupport.show("vip-answer", activity);

        assertTrue(AppTestSupport.texts(activity.getWindow().getDecorView()).contains("王老师"));
        assertEquals("用边角边定理来证明。", VIPAnswerActivity.getAnswer(activity).content);
        View input = activity.findViewById(R.id.inputView_teacher);
        assertEquals(View.VISIBLE, input.getVisibility());
        // Until the answer is rated, the adopt button reads as the evaluate label.
        assertEquals(activity.getString(R.string.text_evaluate),
                ((android.widget.Button) activity.findViewById(R.id.button_adopt)).getText().toString());

        String[] followUps = {"为什么是边角边？", "角角边也可以吗？"};
        // Each follow-up is sent and settled in turn, so the second send starts after the first
        // reply.
        for (String followUp : followUps) {
            ((EditText) input.findViewById(R.id.editText_answer_content)).setText(followUp);
            input.findViewById(R.id.button_answer_answer).performClick();
            AppTestSupport.settle();
        }
        List<String> sent = new ArrayList<String>();
        // Follow-ups are read back from the server; containsAll ignores order and any other chats.
        for (Chat reply : Asking.teacherChat(questionId).getChats()) {
            sent.add(reply.getContent());
        }
        assertTrue("the follow-ups reached the teacher", sent.containsAll(Arrays.asList(followUps)));
        ListView list = TeacherAnswerView.getListView((TeacherAnswerView) activity.findViewById(R.id.teacherAnswerView));
        // populateItems builds the row views so that texts can read them. Exactly two "刚刚" times,
        // one per follow-up, and no error label mean both show as sent.
        shadowOf(list).populateItems();
        List<String> rows = AppTestSupport.texts(list);
        assertEquals("both follow-ups show as sent", 2, Collections.frequency(rows, "刚刚"));
        assertTrue(!rows.contains(activity.getString(R.string.text_notification_error)));
    }

    @Test
    public void waitingQuestionOffersNoFollowUp() throws Exception {
        String questionId = askedAndAnswered("英语的现在完成时怎么用？", null);
        VIPAnswerActivity activity = open(questionId);
        shadowOf(TeacherAnswerView.getListView((TeacherAnswerView) activity.findViewById(R.id.teacherAnswerView))).populateItems();
        AppTestSupport.show("vip-answer-waiting", activity);
        List<String> shown = AppTestSupport.texts(activity.getWindow().getDecorView());
        // Collections.disjoint fails if any placeholder text or the rating label shows while no
        // answer exists.
        assertTrue("no answer, no rating: " + shown, Collections.disjoint(shown,
                Arrays.asList("名称", "日期", "标题", "00:00 00:00", activity.getString(R.string.text_comment_teacher))));

        assertEquals(View.VISIBLE, activity.findViewById(R.id.teacherAnswerView).getVisibility());
        // While waiting, the list shows but the follow-up input is gone.
        assertEquals(View.GONE, activity.findViewById(R.id.inputView_teacher).getVisibility());
        Asking.answerAsTeacher(questionId); // no question is left waiting for the other tests
    }

    @Test
    public void ratingUnhelpfulOpensTheEvaluateScreen() {
        String questionId = askedAndAnswered("一元二次方程怎么解？", "用求根公式。");
        VIPAnswerActivity activity = open(questionId);

        activity.findViewById(R.id.button_adopt).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The unhelpful row of the rating dialog starts EvaluateTeacherActivity with the question
        // id and the shown answer's id. The default -1 would expose a missing answer extra.
        dialog.findViewById(R.id.relativeLayout_ungeilivable).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EvaluateTeacherActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(questionId, next.getStringExtra("KEY_QUESTION_ID"));
        assertEquals(VIPAnswerActivity.getAnswer(activity).aId, next.getIntExtra("KEY_ANSWER_ID", -1));
    }

    @Test
    public void ratingSolvedEndsTheChatWhenOpenedAgain() throws Exception {
        String questionId = askedAndAnswered("平行四边形的面积怎么算？", "底乘以高。");
        VIPAnswerActivity activity = open(questionId);

        activity.findViewById(R.id.button_adopt).performClick();
        // Rates the answer as solved.
        ShadowDialog.getLatestDialog().findViewById(R.id.relativeLayout_evaluate_sloved).performClick();
        // the confirmation shows only the first time the app rates "solved"
        View confirm = ShadowDialog.getLatestDialog().findViewById(R.id.button_dialog_cancel);
        // The confirmation button may be absent, so it is tapped only when found.
        if (confirm != null) {
            confirm.performClick();
        }
        AppTestSupport.settle();

        // Reopening rebuilds the screen from the server. A solved question (state 2) has neither
        // the rating button nor the follow-up input.
        VIPAnswerActivity again = open(questionId);
        AppTestSupport.show("vip-answer-solved", again);
        assertEquals(View.GONE, again.findViewById(R.id.button_adopt).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.inputView_teacher).getVisibility());
        assertEquals(2, Asking.teacherChat(questionId).getVipQuestionState());
    }
}
