/*
 * A single click listener serves all three buttons of the teacher evaluation dialog and tells them
 * apart by view id; every click, cancel included, ends by dismissing the dialog.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalsania.obnotix.answer.teacher.EvaluateTeacherActivity;
import com.jalsania.obnotix.network.entity.Question;
import com.ccxz.dadsa.R;

final class EvaluateDialogClickListener implements View.OnClickListener {
    private EvaluateTeacherDialog dialog;
    private final Question question;
    private final int answerId;

    EvaluateDialogClickListener(EvaluateTeacherDialog dialog, Question question, int answerId) {
        this.dialog = dialog;
        this.question = question;
        this.answerId = answerId;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.relativeLayout_evaluate_sloved:
                // The flag is set when the confirmation is shown, not when it is accepted, so only
                // the first solved click ever asks for confirmation.
                if (PreferenceStore.getInstance().getBoolean("key_has_show_evaluate_teacher_dialog", false)) {
                    EvaluateTeacherDialog.submitEvaluation(dialog);
                    break;
                }
                // First time: ask for confirmation before submitting
                EvaluateTeacherDialog.showConfirmDialog(dialog);
                PreferenceStore.getInstance().putBoolean("key_has_show_evaluate_teacher_dialog", true);
                break;
            case R.id.relativeLayout_ungeilivable:
                // On the unhelpful path, logs an analytics event and then opens the evaluation
                // screen with the question and answer ids.
                Analytics.onEvent(dialog.context, "2504", "");
                Intent intent = new Intent(dialog.context, EvaluateTeacherActivity.class);
                // Needed because the dialog's context may not be an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("KEY_QUESTION_ID", question.id);
                intent.putExtra("KEY_ANSWER_ID", answerId);
                dialog.context.startActivity(intent);
                break;
        }
        dialog.dismiss();
    }
}
