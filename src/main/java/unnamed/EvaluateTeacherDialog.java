/*
 * Dialog that asks whether a teacher's answer solved a question. Choosing solved submits the
 * evaluation after a one-time confirmation, and fromAnswer decides whether that submission adopts
 * the answer or appraises it. Choosing unhelpful opens a separate evaluation screen.
 * EvaluateDialogClickListener handles the clicks and EvaluateDialogListener handles the
 * confirmation, and both call the static methods here.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.jalsania.obnotix.network.entity.Question;
import com.ccxz.dadsa.R;

public final class EvaluateTeacherDialog extends BaseDialog {
    private View cancelView;
    Question question;
    int answerId;
    boolean fromAnswer;
    private View solvedView;
    private View unhelpfulView;

    public EvaluateTeacherDialog(Context context, Question question, int answerId, boolean fromAnswer) {
        super(context);
        this.question = question;
        this.answerId = answerId;
        this.fromAnswer = fromAnswer;
        EvaluateDialogClickListener evaluateDialogClickListener = new EvaluateDialogClickListener(this, question, answerId);
        // The three views must already be bound by bindViews at this point, since a listener is
        // set on each of them.
        cancelView.setOnClickListener(evaluateDialogClickListener);
        solvedView.setOnClickListener(evaluateDialogClickListener);
        unhelpfulView.setOnClickListener(evaluateDialogClickListener);
    }

    static void submitEvaluation(EvaluateTeacherDialog dialog) {
        Analytics.onEvent(dialog.context, "2503", "");
        TipsXNetTag tipsXNetTag = new TipsXNetTag("EVALUATE_TEACHER", dialog.context);
        EvaluateCallback callback = new EvaluateCallback(dialog);
        if (dialog.fromAnswer) {
            // fromAnswer chooses between adopting the answer and appraising it with fixed extra
            // arguments.
            ObnotixApi.adoptTeacherAnswer(tipsXNetTag, callback, dialog.question.id, dialog.answerId);
        } else {
            ObnotixApi.appraiseAnswer(tipsXNetTag, callback, dialog.question.id, dialog.answerId, "1", "");
        }
        // Runs right after the request call returns, not from the success callback.
        ListenerRegistry.dispatchTick(0);
    }

    @Override
    protected View createContentView(LayoutInflater layoutInflater) {
        // The passed inflater is not used, and because the parent is null the layout root's own
        // layout params are not applied.
        return LayoutInflater.from(context).inflate(R.layout.dialog_evaluate_teacher, null);
    }

    @Override
    protected void bindViews(View view) {
        solvedView = view.findViewById(R.id.relativeLayout_evaluate_sloved);
        unhelpfulView = view.findViewById(R.id.relativeLayout_ungeilivable);
        cancelView = view.findViewById(R.id.relativeLayout_cancel);
    }

    static void showConfirmDialog(EvaluateTeacherDialog dialog) {
        DialogButtonListener dialogButtonListener = new EvaluateDialogListener(dialog);
        ConfirmDialog confirmDialog = new ConfirmDialog(dialog.context, dialogButtonListener, R.string.text_question_confirm_solved);
        confirmDialog.setCancelTextRes(R.string.text_question_confirm_solved_confirm);
        confirmDialog.setConfirmTextRes(R.string.text_question_confirm_solved_cancel);
        confirmDialog.show();
    }
}
