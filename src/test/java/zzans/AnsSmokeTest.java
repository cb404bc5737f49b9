package zzans;

import android.app.Activity;
import android.content.Intent;
import com.jalsania.obnotix.AppTestSupport;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Temporary smoke run of t-ans (deleted at the end). */
@RunWith(RobolectricTestRunner.class)
public class AnsSmokeTest {
    private void go(Class<? extends Activity> c, Intent i) {
        try {
            Activity a = Robolectric.buildActivity(c, i).setup().get();
            AppTestSupport.settle();
            AppTestSupport.show("ans-" + c.getSimpleName(), a);
            System.out.println("SMOKE OK " + c.getSimpleName());
        } catch (Throwable t) {
            System.out.println("SMOKE FAIL " + c.getSimpleName() + ": " + t);
            Throwable x = t; while (x.getCause() != null) x = x.getCause();
            StackTraceElement[] st = x.getStackTrace();
            System.out.println("  root: " + x);
            for (int k = 0; k < Math.min(16, st.length); k++) System.out.println("    at " + st[k]);
        }
    }
    private Intent in(Class<?> c) { return new Intent(RuntimeEnvironment.getApplication(), c); }
    @Test public void answer() { go(com.jalsania.obnotix.answer.AnswerActivity.class, in(com.jalsania.obnotix.answer.AnswerActivity.class).putExtra("KEY_QUESTION_ID", "q1").putExtra("KEY_QUESTION_USERNAME", "abcdef").putExtra("KEY_USER_ID", "u9").putExtra("KEY_TITLE_BUTTON_BACK_TEXT", "返回")); }
    @Test public void answerOther() { go(com.jalsania.obnotix.answer.AnswerActivityForOtherUser.class, in(com.jalsania.obnotix.answer.AnswerActivityForOtherUser.class).putExtra("KEY_QUESTION_ID", "q1").putExtra("KEY_QUESTION_USERNAME", "me").putExtra("KEY_USER_ID", "u9").putExtra("KEY_ANSWER_NUM", 3).putExtra("KEY_TITLE_BUTTON_BACK_TEXT", "返回")); }
    @Test public void sysDetail() { go(com.jalsania.obnotix.answer.SysQuestionDetailActivity.class, in(com.jalsania.obnotix.answer.SysQuestionDetailActivity.class).putExtra("KEY_QUESTION_DETAIL_TITLE", "题库").putExtra("KEY_QUESTION_ID", "s1").putExtra("key_system_question_type", 0)); }
    @Test public void report() { go(com.jalsania.obnotix.answer.reporterror.SysQuestionReportErrorActivity.class, in(com.jalsania.obnotix.answer.reporterror.SysQuestionReportErrorActivity.class).putExtra("KEY_SYS_QUESTION_ID", "s1")); }
    @Test public void evaluate() { go(com.jalsania.obnotix.answer.teacher.EvaluateTeacherActivity.class, in(com.jalsania.obnotix.answer.teacher.EvaluateTeacherActivity.class).putExtra("KEY_QUESTION_ID", "q1").putExtra("KEY_ANSWER_ID", 4)); }
    @Test public void vipAnswer() { go(com.jalsania.obnotix.answer.teacher.VIPAnswerActivity.class, in(com.jalsania.obnotix.answer.teacher.VIPAnswerActivity.class).putExtra("KEY_QUESTION_ID", "q1")); }
    @Test public void eosAnswer() { go(com.jalsania.obnotix.eos.answer.AnswerActivity.class, in(com.jalsania.obnotix.eos.answer.AnswerActivity.class).putExtra("KEY_QUESTION_ID", "q1")); }
    @Test public void ocrCordova() { try { com.jalsania.obnotix.eos.answer.OcrAnswerCordovaActivity.start(RuntimeEnvironment.getApplication(), "http://127.0.0.1/x.html", "小问推荐", false);
        Intent i = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); System.out.println("OCR intent " + i + " " + i.getExtras()); go(com.jalsania.obnotix.eos.answer.OcrAnswerCordovaActivity.class, i);} catch (Throwable t) { t.printStackTrace(System.out);} }
    @Test public void invite() { go(com.jalsania.obnotix.invite.InviteActivity.class, in(com.jalsania.obnotix.invite.InviteActivity.class)); }
    @Test public void question() { go(com.jalsania.obnotix.question.QuestionActivity.class, in(com.jalsania.obnotix.question.QuestionActivity.class)); }
    @Test public void selectType() { go(com.jalsania.obnotix.question.SelectQuestionTypeActivity.class, in(com.jalsania.obnotix.question.SelectQuestionTypeActivity.class)); }
    @Test public void teacherInfo() { go(com.jalsania.obnotix.question.TeacherInfoActivity.class, in(com.jalsania.obnotix.question.TeacherInfoActivity.class).putExtra("key_teacher_uid", "t1")); }
    @Test public void vipQuestion() { go(com.jalsania.obnotix.question.VIPQuestionActivity.class, in(com.jalsania.obnotix.question.VIPQuestionActivity.class)); }
    @Test public void autoSearch() { Intent i = in(com.jalsania.obnotix.question.autosearch.AutoSearchActivity.class); android.os.Bundle b = new android.os.Bundle();
        b.putParcelableArrayList("key_auto_search_result", new java.util.ArrayList<android.os.Parcelable>()); b.putInt("key_question_course", 1); b.putInt("key_question_grade", 2); b.putString("key_question_content", "abc"); b.putInt("key_question_reward", 5); i.putExtras(b); go(com.jalsania.obnotix.question.autosearch.AutoSearchActivity.class, i); }
    @Test public void teachers() { go(com.jalsania.obnotix.question.teacherinfo.TeachersActivity.class, in(com.jalsania.obnotix.question.teacherinfo.TeachersActivity.class).putExtra("KEY_TEACHERS_INFO", new java.util.ArrayList<Object>())); }
    @Test public void search() { go(com.jalsania.obnotix.search.SearchActivity.class, in(com.jalsania.obnotix.search.SearchActivity.class)); }
    @Test public void searchResult() { try { com.jalsania.obnotix.search.SearchResultCordovaActivity.startSearchResult(RuntimeEnvironment.getApplication(), "勾股定理", "0");
        Intent i = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); System.out.println("SR intent " + i + " " + i.getExtras()); go(com.jalsania.obnotix.search.SearchResultCordovaActivity.class, i);} catch (Throwable t) { t.printStackTrace(System.out);} }
}
