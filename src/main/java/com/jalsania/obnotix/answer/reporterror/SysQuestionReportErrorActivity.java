/*
 * Collects a user's error report for a system question and submits it. The question id comes from
 * the launching intent. The commit button checks the text, logs an analytics event and sends the
 * complaint together with that id; the home button just closes the screen.
 */
package com.jalsania.obnotix.answer.reporterror;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.jalsania.obnotix.BaseActivity;
import com.ccxz.dadsa.R;

import unnamed.ErrorReporter;
import unnamed.FileCache;
import unnamed.LengthFilter;
import unnamed.MessageTask;
import unnamed.ReportErrorCallback;
import unnamed.ObnotixApi;

import unnamed.Analytics;
public class SysQuestionReportErrorActivity extends BaseActivity implements View.OnClickListener {
    private Button homeButton;
    private Button commitButton;
    private String questionId;
    private EditText contentEditText;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_sys_question_report_error);
        this.questionId = getIntent().getStringExtra("KEY_SYS_QUESTION_ID");
        this.homeButton = (Button) findViewById(R.id.button_sys_question_report_home);
        this.commitButton = (Button) findViewById(R.id.button_sys_question_report_commit);
        this.contentEditText = (EditText) findViewById(R.id.editText_sys_question_report_error);
        // Caps typed input at 500 characters. onClick checks the same limit again before sending.
        this.contentEditText.setFilters(new InputFilter[]{new LengthFilter(500)});
        this.homeButton.setOnClickListener(this);
        this.commitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_sys_question_report_commit:
                String s = this.contentEditText.getText().toString();
                // Empty text shows a "no content" toast and sends nothing. Text over 500
                // characters shows a "too long" toast.
                if (!TextUtils.isEmpty(s)) {
                    if (s.length() > 500) {
                        FileCache.showToast(this, R.string.text_report_too_long, 0);
                        return;
                    }
                    Analytics.onEvent(this, "4101", "");
                    // The MessageTask is given the waiting-commit text. ReportErrorCallback
                    // receives the result of the request.
                    ObnotixApi.addSysQaComplaint(new MessageTask("addSysQaJiuCuo", this, R.string.text_waiting_commit),
                            this.questionId, s, new ReportErrorCallback(this));
                    return;
                }
                FileCache.showToast(this, R.string.text_report_error_no_content, 0);
                return;
            case R.id.button_sys_question_report_home:
                finish();
                return;
            default:
                return;
        }
    }
}
