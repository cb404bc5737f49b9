/*
 * Tests QuestionActivity, the screen for asking everyone a question, against the server started
 * once for the class. Most tests sign in a fresh user, open the screen and pick a grade and course
 * through Asking.chooseCourse. They then commit a text: commit types it, clicks the commit button
 * and settles four times. The started intent decides the outcome: AnswerActivity for a new
 * question, AutoSearchActivity carrying the found questions when similar ones exist, LoginActivity
 * for a guest, or no start when a local check or the share dialog stops the commit. Other tests
 * cover the reward grid, the grade and course handed back through onActivityResult, and the widget
 * entry.
 */
package com.jalsania.obnotix.question;

import com.jalsania.obnotix.user.UserSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.ccxz.dadsa.R;
import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.answer.AnswerActivity;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.login.LoginActivity;
import com.jalsania.obnotix.network.entity.SearchResult;
import com.jalsania.obnotix.question.autosearch.AutoSearchActivity;

import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppUtils;
import unnamed.UserManager;

/** Asking everyone a question: grade and course, the text, a reward, then similar questions or the new one. */
@RunWith(RobolectricTestRunner.class)
public class QuestionActivityTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    /** As the question type screen opens it. */
    private static QuestionActivity open() {
        QuestionActivity activity = Robolectric.buildActivity(QuestionActivity.class,
                new Intent(Core.getInstance(), QuestionActivity.class)).setup().get();
        AppTestSupport.settle();
        return activity;
    }

    private static void commit(QuestionActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.editText_question_content)).setText(text);
        activity.findViewById(R.id.button_question_commit).performClick();
        // Four settles give the work a commit sets off time to run before the test reads the
        // started activity.
        for (int i = 0; i < 4; i++) {
            AppTestSupport.settle();
        }
    }

    @Test
    public void newQuestionIsSentAndOpened() throws Exception {
        UserSession.signInNew();
        QuestionActivity activity = open();
        AppTestSupport.show("question", activity);

        Asking.chooseCourse(activity, 1);
        commit(activity, "火星上面为什么看起来是红色的");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AnswerActivity.class.getName(), next.getComponent().getClassName());
        // The answer screen receives a flag marking a committed question, the asker's user id, the
        // back button text and the new question's id.
        assertTrue(next.getBooleanExtra("KEY_IS_FROM_COMMIT_QUESTION", false));
        assertEquals(UserManager.getInstance().getUser().uId, next.getStringExtra("KEY_USER_ID"));
        assertEquals(activity.getString(R.string.text_quiz), next.getStringExtra("KEY_TITLE_BUTTON_BACK_TEXT"));
        assertNotNull(next.getStringExtra("KEY_QUESTION_ID"));
        // The asking screen finishes once the question has been sent.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void similarQuestionsAreOfferedFirst() {
        UserSession.signInNew();
        // Asks a question first, so the server has a similar one to find.
        Asking.ask("植物的光合作用需要哪些条件");
        QuestionActivity activity = open();

        Asking.chooseCourse(activity, 0);
        commit(activity, "光合作用需要什么条件呢");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AutoSearchActivity.class.getName(), next.getComponent().getClassName());
        Bundle extras = next.getExtras();
        // The search screen receives the found questions under key_auto_search_result, together
        // with the typed text, the grade and the course.
        ArrayList<SearchResult> found = extras.getParcelableArrayList("key_auto_search_result");
        assertEquals("植物的光合作用需要哪些条件", found.get(0).content);
        assertEquals("光合作用需要什么条件呢", extras.getString("key_question_content"));
        // chooseCourse with index 0 comes out as grade 1 and course 1 in the extras.
        assertEquals(1, extras.getInt("key_question_grade"));
        assertEquals(1, extras.getInt("key_question_course"));
    }

    @Test
    public void theSeedQuestionsOfTheChosenGradeAndCourseAreOffered() throws Exception {
        UserSession.signInNew();
        QuestionActivity activity = open();

        // Grade index 6 and course index 1 come out as grade 7 and course 2 in the intent, shown
        // as 初一 数学.
        Asking.chooseCourse(activity, 6, 1);
        assertEquals("初一 数学", ((TextView) activity.findViewById(R.id.textView_category_grade)).getText().toString());
        commit(activity, "三角形三个内角之比是1:2:3");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AutoSearchActivity.class.getName(), next.getComponent().getClassName());
        ArrayList<String> found = new ArrayList<>();
        for (SearchResult result : next.getExtras().<SearchResult>getParcelableArrayList("key_auto_search_result")) {
            found.add(result.content);
        }
        // The list of found contents is the failure message, so a failing run shows what was
        // offered.
        assertTrue(found.toString(), found.contains("一个三角形的三个内角之比是1:2:3，它是什么三角形？"));
        assertEquals(7, next.getIntExtra("key_question_grade", 0));
        assertEquals(2, next.getIntExtra("key_question_course", 0));
        AppTestSupport.show("auto-search-seed", Robolectric.buildActivity(AutoSearchActivity.class, next).setup().get());
    }

    @Test
    public void theNewQuestionShowsTheChosenGradeAndCourse() throws Exception {
        UserSession.signInNew();
        QuestionActivity activity = open();

        // A grade and course other than the seed's, so the same text finds no match and goes
        // straight to a new question.
        Asking.chooseCourse(activity, 7, 3);
        // the seed's question of 初一 数学 is not offered for 初二 物理
        commit(activity, "三角形三个内角之比是1:2:3");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AnswerActivity.class.getName(), next.getComponent().getClassName());
        // Builds the answer screen from the started intent to check that it shows the chosen grade
        // and course.
        AnswerActivity question = Robolectric.buildActivity(AnswerActivity.class, next).setup().get();
        AppTestSupport.settle();
        AppTestSupport.show("question-grade", question);
        assertTrue(AppTestSupport.texts(question.getWindow().getDecorView()).contains("初二 物理"));
    }

    @Test
    public void gradeThenTextThenLengthAreChecked() {
        UserSession.signInNew();
        QuestionActivity activity = open();

        // With no grade chosen, the grade warning comes first even though the text is valid.
        commit(activity, "火星上面为什么是红色的");
        assertEquals(activity.getString(R.string.warning_grade_required), ShadowToast.getTextOfLatestToast());
        Asking.chooseCourse(activity, 1);
        // Text made only of spaces counts as empty.
        commit(activity, "   ");
        assertEquals(activity.getString(R.string.warning_content_required), ShadowToast.getTextOfLatestToast());
        // A two-character text is refused with the length warning formatted with 5.
        commit(activity, "火星");
        assertEquals(activity.getString(R.string.qustion_text_only_length_limit, 5), ShadowToast.getTextOfLatestToast());
        // None of the three refused commits started a screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void askingSignedOutLeadsToLogin() {
        Asking.signedOut();
        QuestionActivity activity = open();

        Asking.chooseCourse(activity, 1);
        commit(activity, "火星上面为什么是红色的");
        assertEquals(activity.getString(R.string.qustion_commit_need_login_hint), ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fourthQuestionOfTheDayAsksForAShareOnce() {
        UserSession.signInNew();
        // Records three question times, so this commit is the fourth of the day.
        for (int i = 0; i < 3; i++) {
            AppUtils.recordQuestionTime();
        }
        QuestionActivity activity = open();

        Asking.chooseCourse(activity, 1);
        commit(activity, "木星上面有没有四季变化");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The fourth question opens a share dialog, and no screen starts.
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.text_question_share_question_num_limit),
                ((TextView) dialog.findViewById(R.id.textView_confirm_message)).getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // After the dialog is dismissed, the same commit goes through, so the share is asked for
        // only once.
        dialog.dismiss();
        commit(activity, "木星上面有没有四季变化");
        assertEquals(AnswerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void chosenRewardIsShownAndPaid() {
        // Keeps the starting wendou balance to check that the reward is taken.
        int wendou = UserSession.signInNew().wendou;
        QuestionActivity activity = open();

        activity.findViewById(R.id.linearlayout_question_reward).performClick();
        GridView levels = (GridView) activity.findViewById(R.id.gridView_question_wendou);
        // Position 1 in the grid is the level of 5, as the confirmed reward text shows.
        levels.performItemClick(levels.getAdapter().getView(1, null, levels), 1, 1);
        activity.findViewById(R.id.button_question_wendou_confirm).performClick();
        AppTestSupport.settle();
        assertEquals(activity.getString(R.string.text_reward, 5),
                ((TextView) activity.findViewById(R.id.textView_question_reward)).getText().toString());

        Asking.chooseCourse(activity, 1);
        commit(activity, "土星的光环是由什么组成的");
        assertEquals(AnswerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The balance drops by exactly the chosen reward of 5 once the question is posted.
        assertEquals(wendou - 5, UserManager.getInstance().getUser().wendou);
    }

    @Test
    public void theRewardGridOffersTheServersLevels() {
        UserSession.signInNew();
        QuestionActivity activity = open();

        activity.findViewById(R.id.linearlayout_question_reward).performClick();
        GridView levels = (GridView) activity.findViewById(R.id.gridView_question_wendou);
        // the stand-in server's levels are 0, 5, 10, 20, 50, 100
        assertEquals(6, levels.getAdapter().getCount());
        // The row's only text is the reward string formatted with 50, so texts returns a
        // one-element list.
        assertEquals("[" + activity.getString(R.string.text_reward_wendou, 50) + "]",
                AppTestSupport.texts(levels.getAdapter().getView(4, null, levels)).toString());
    }

    @Test
    public void aGradeAndCourseHandedBackAreShown() {
        QuestionActivity activity = open();

        // Calls onActivityResult directly with result code 20001. Grade 7 and subject 2 give the
        // same label as picking indices 6 and 1.
        activity.onActivityResult(0, 20001, new Intent().putExtra("KEY_GRADE_ID", 7).putExtra("KEY_SUBJECT_ID", 2));
        assertEquals("初一 数学", ((TextView) activity.findViewById(R.id.textView_category_grade)).getText().toString());
    }

    @Test
    public void aWidgetEntryOpensThePhotoPickerOnlyForItsOwnIntent() {
        ActivityController<QuestionActivity> controller = Robolectric.buildActivity(QuestionActivity.class,
                new Intent(Core.getInstance(), QuestionActivity.class).putExtra("form_widget", 1)).setup();
        AppTestSupport.settle();
        assertEquals(controller.get().getString(R.string.take_photo_for_question), ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        // A new intent without form_widget shows no toast, so the photo prompt follows only the
        // intent that carries the extra.
        controller.newIntent(new Intent(Core.getInstance(), QuestionActivity.class));
        AppTestSupport.settle();
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
