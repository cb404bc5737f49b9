package unnamed;

import com.jalsania.obnotix.question.VIPQuestionActivity;

/**
 * Opens the keyboard for the content field, bringing it into view; posted as a runnable so it
 * runs after layout.
 */
public final class VipQuestionScrollRunnable implements Runnable {
    private VIPQuestionActivity activity;

    public VipQuestionScrollRunnable(VIPQuestionActivity vIPQuestionActivity) {
        this.activity = vIPQuestionActivity;
    }

    @Override
    public final void run() {
        AppUtils.showSoftInput(VIPQuestionActivity.getContentEditText(this.activity));
    }
}
