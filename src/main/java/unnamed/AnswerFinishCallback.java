/*
 * Confirm listener that finishes AnswerActivity as soon as the user confirms, with no further
 * checks.
 */
package unnamed;

import com.jalsania.obnotix.answer.AnswerActivity;

public final class AnswerFinishCallback implements ConfirmListener {

    private AnswerActivity activity;

    public AnswerFinishCallback(AnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        activity.finish();
    }

}
