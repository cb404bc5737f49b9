/*
 * Offers the choice between asking an ordinary question and asking a teacher, plus a back button.
 * Clicks on both choice views and on the back button reach onClick, which sends the two choices to
 * openQuestionPage. The teacher choice depends on the embedded TeacherInfoBrocastView: while that
 * view shows its message, the message appears in a dialog and VIPQuestionActivity is not opened.
 */
package com.jalsania.obnotix.question;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalsania.obnotix.BaseActivity;
import com.ccxz.dadsa.R;

import unnamed.AppUtils;
import unnamed.Analytics;
import unnamed.ConfirmDialog;
import unnamed.DurationTracker;

public class SelectQuestionTypeActivity extends BaseActivity implements View.OnClickListener {

    private Handler handler = new Handler();
    private TextView userTextView;
    private TextView teacherTextView;
    private Button backButton;
    private TeacherInfoBrocastView teacherInfoBrocastView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_question_type);
        teacherTextView = (TextView) findViewById(R.id.textView_select_question_type_teacher);
        userTextView = (TextView) findViewById(R.id.textView_select_question_type_user);
        backButton = (Button) findViewById(R.id.button_select_question_type_back);
        teacherInfoBrocastView = (TeacherInfoBrocastView) findViewById(R.id.view_teacher_info_brocast);

        teacherTextView.setOnClickListener(this);
        userTextView.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any other id falls through the switch and nothing happens.
        switch (v.getId()) {
        case R.id.textView_select_question_type_user:
            openQuestionPage(false);
            break;
        case R.id.textView_select_question_type_teacher:
            openQuestionPage(true);
            break;
        case R.id.button_select_question_type_back:
            finish();
            break;
        }
    }

    private void openQuestionPage(boolean isTeacher) {
        // Example: tapping the teacher choice while the broadcast view shows its message text
        // opens only a one-button dialog with that text, so no activity starts and no analytics
        // event is sent.
        if (isTeacher && teacherInfoBrocastView.isMessageShowing()) {
            new ConfirmDialog(this, null, teacherInfoBrocastView.getMessageText())
                    .hideCancelButton().setConfirmTextRes(R.string.text_ok).dialog.show();
        } else {
            String eventId = isTeacher ? "2402" : "2401";
            Class<?> clazz = isTeacher ? VIPQuestionActivity.class : QuestionActivity.class;
            Intent intent = new Intent(this, clazz);
            startActivity(intent);
            // The event, the transition and the tracker run after startActivity, so they happen
            // only when navigation happens.
            Analytics.onEvent(this, eventId, "");
            AppUtils.applyOpenTransition(this);
            DurationTracker.start(6);
        }
    }
}
