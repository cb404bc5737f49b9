/*
 * Tests of the report-error screen for a bank question id passed in the intent. commit types the
 * report, taps send and settles. A report with text is sent and closes the screen. An empty one
 * gets a toast and the screen stays. The text field never holds more than 500 characters and warns
 * when input goes past that.
 */
package com.jalsania.obnotix.answer.reporterror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.ccxz.dadsa.R;
import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.question.Asking;
import com.jalsania.obnotix.user.UserSession;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Reporting a mistake in a question of the bank. */
@RunWith(RobolectricTestRunner.class)
public class SysQuestionReportErrorActivityTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    private static SysQuestionReportErrorActivity open(String sysQuestionId) {
        Intent intent = new Intent(Core.getInstance(), SysQuestionReportErrorActivity.class);
        intent.putExtra("KEY_SYS_QUESTION_ID", sysQuestionId);
        return Robolectric.buildActivity(SysQuestionReportErrorActivity.class, intent).setup().get();
    }

    /**
     * Like send in AnswerActivityTest: set the text, tap commit, settle, so toasts and finishing
     * are visible to the assertions.
     */
    private static void commit(SysQuestionReportErrorActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.editText_sys_question_report_error)).setText(text);
        activity.findViewById(R.id.button_sys_question_report_commit).performClick();
        AppTestSupport.settle();
    }

    @Test
    public void sendsTheReportAndCloses() {
        // A fresh user is signed in because this is the only test here expected to send a report.
        UserSession.signInNew();
        SysQuestionReportErrorActivity activity = open("2");

        commit(activity, "答案应该是90度");
        // Finishing after commit is the sign that the report was accepted.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyReportIsRefused() {
        SysQuestionReportErrorActivity activity = open("2");

        commit(activity, "");
        assertEquals(activity.getString(R.string.text_report_error_no_content), ShadowToast.getTextOfLatestToast());
        // The refused report leaves the screen open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void textStopsAtFiveHundredCharacters() {
        SysQuestionReportErrorActivity activity = open("2");
        EditText content = (EditText) activity.findViewById(R.id.editText_sys_question_report_error);

        // new char[501] is zero-filled, and each '\0' becomes "错", giving 501 characters. The
        // field keeps only 500, so the input is cut at the limit.
        content.setText(new String(new char[501]).replace('\0', '错'));
        assertEquals(500, content.length());
        // Appending once the field is full still leaves 500 characters and shows the limit warning
        // formatted with 500.
        content.append("错");
        assertEquals(500, content.length());
        assertEquals(activity.getString(R.string.warning_content_limit, 500), ShadowToast.getTextOfLatestToast());
    }
}
