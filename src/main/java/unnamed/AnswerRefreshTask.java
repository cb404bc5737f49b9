/*
 * Runnable that clears the answer input's content and then calls clearPendingLogin on
 * AnswerActivity with false.
 */
package unnamed;

import com.jalsania.obnotix.answer.AnswerActivity;

public final class AnswerRefreshTask implements Runnable {

    private AnswerActivity activity;

    public AnswerRefreshTask(AnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AnswerActivity.getInputView(activity).clearContent();
        AnswerActivity.clearPendingLogin(activity, false);
    }

}
