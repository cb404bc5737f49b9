/*
 * When run, triggers the VIP question activity's commit button with performClick, so its click
 * handler runs as if the button were tapped.
 */
package unnamed;

import com.jalsania.obnotix.question.VIPQuestionActivity;

public final class VipQuestionClickRunnable implements Runnable {
    private VIPQuestionActivity activity;

    public VipQuestionClickRunnable(VIPQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        VIPQuestionActivity.getCommitButton(this.activity).performClick();
    }
}
