/*
 * Tests of SelectQuestionTypeActivity against the server's two seed teachers. The screen lists
 * both teachers, its two choices start QuestionActivity or VIPQuestionActivity, and the "more"
 * link and a teacher card open the teacher screens. The busy test fills both teachers by having
 * two new students each ask a teacher with a card. It answers both questions in finally, so
 * teachers are free again whatever the assertions did, and the other tests depend on that.
 */
package com.jalsania.obnotix.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ccxz.dadsa.R;
import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.TeacherInfo;
import com.jalsania.obnotix.question.teacherinfo.TeachersActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Choosing whom to ask: the teachers on duty are shown, and each choice opens its question screen. */
@RunWith(RobolectricTestRunner.class)
public class SelectQuestionTypeActivityTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    /** As the ask button of the search popup opens it. */
    private static SelectQuestionTypeActivity open() {
        // Settling lets the teacher list request complete before any view is read.
        SelectQuestionTypeActivity activity = Robolectric.buildActivity(SelectQuestionTypeActivity.class,
                new Intent(Core.getInstance(), SelectQuestionTypeActivity.class)).setup().get();
        AppTestSupport.settle();
        return activity;
    }

    private static String next(SelectQuestionTypeActivity activity) {
        // Takes the next started intent off the queue; fails with an exception if no screen was
        // started.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsTheTeachersOnDutyAndOpensTheChosenQuestionScreen() throws Exception {
        SelectQuestionTypeActivity activity = open();
        AppTestSupport.show("select-question-type", activity);

        List<String> texts = AppTestSupport.texts(activity.getWindow().getDecorView());
        // Both seed teachers' names appear somewhere among the window's texts.
        assertEquals(true, texts.contains("王老师") && texts.contains("李老师"));
        activity.findViewById(R.id.textView_select_question_type_user).performClick();
        // Each click's intent is read right after the click, since the queue hands intents out in
        // order.
        assertEquals(QuestionActivity.class.getName(), next(activity));
        activity.findViewById(R.id.textView_select_question_type_teacher).performClick();
        assertEquals(VIPQuestionActivity.class.getName(), next(activity));
    }

    @Test
    public void whileEveryTeacherIsBusyOnlyTheReasonIsShown() {
        List<String> waiting = new ArrayList<String>();
        try {
            // Two questions, one for each seed teacher, each from a different new student holding
            // a card.
            for (int i = 0; i < 2; i++) {
                Asking.studentWithCard();
                // The ids are kept so that finally can answer them.
                waiting.add(Asking.askTeacher("老师在吗？第" + i + "个问题"));
            }
            SelectQuestionTypeActivity activity = open();

            TextView reason = (TextView) activity.findViewById(R.id.textView_select_question_type_teacher_asleep);
            // The reason label is visible while no teacher is free.
            assertEquals(View.VISIBLE, reason.getVisibility());
            activity.findViewById(R.id.textView_select_question_type_teacher).performClick();
            // Choosing a teacher is blocked: no screen starts, and a dialog repeats the reason
            // text.
            assertNull(shadowOf(activity).getNextStartedActivity());
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals(reason.getText().toString(),
                    ((TextView) dialog.findViewById(R.id.textView_confirm_message)).getText().toString());
        } finally {
            // Answering as the teacher frees each teacher even when an assertion above has failed.
            for (String question : waiting) {
                Asking.answerAsTeacher(question);
            }
        }
    }

    @Test
    public void moreListsAllTeachersAndACardOpensItsTeacher() {
        SelectQuestionTypeActivity activity = open();
        TeacherInfoBrocastView teachers = (TeacherInfoBrocastView) activity.findViewById(R.id.view_teacher_info_brocast);

        activity.findViewById(R.id.textView_select_question_type_teacher_more).performClick();
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(TeachersActivity.class.getName(), more.getComponent().getClassName());
        // The extra passed to the list screen carries both teachers.
        assertEquals(2, ((List<?>) more.getSerializableExtra("KEY_TEACHERS_INFO")).size());

        // The first card is taken from firstViews of the broadcast view and must be visible before
        // it can be clicked.
        TeacherInfoView card = teachers.firstViews.get(0);
        assertEquals(View.VISIBLE, card.getVisibility());
        card.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(TeacherInfoActivity.class.getName(), detail.getComponent().getClassName());
        // The card passes on its own teacherInfo, compared here by name.
        assertEquals(card.teacherInfo.name, ((TeacherInfo) detail.getSerializableExtra("teacherInfo")).name);
        // The back text is the selection screen's own title string.
        assertEquals(activity.getString(R.string.question_style), detail.getStringExtra("KEY_TITLE_BUTTON_BACK_TEXT"));
    }
}
