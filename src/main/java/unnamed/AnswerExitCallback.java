/*
 * On confirmation, the input view first gets to consume the back action; the activity finishes
 * only when handleBack returns false.
 */
package unnamed;

import com.jalsania.obnotix.answer.AnswerActivity;

public final class AnswerExitCallback implements ConfirmListener {

    private AnswerActivity activity;

    public AnswerExitCallback(AnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        if (!AnswerActivity.getInputView(activity).handleBack()) {
            activity.finish();
        }
    }

}
