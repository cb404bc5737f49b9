/*
 * When run, simulates a tap on the activity's commit button with performClick, so the commit
 * handler runs as if the button were pressed.
 */
package unnamed;

import com.jalsania.obnotix.question.QuestionActivity;

public final class QuestionAutoClickRunnable implements Runnable {
    private QuestionActivity activity;

    public QuestionAutoClickRunnable(QuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        QuestionActivity.getCommitButton(this.activity).performClick();
    }
}
