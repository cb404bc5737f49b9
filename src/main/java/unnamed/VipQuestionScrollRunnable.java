package unnamed;

import com.jalsania.obnotix.question.VIPQuestionActivity;

/**
 * Scrolls the content field into view; posted as a runnable so it runs after layout.
 */
public final class VipQuestionScrollRunnable implements Runnable {
    private VIPQuestionActivity activity;

    public VipQuestionScrollRunnable(VIPQuestionActivity vIPQuestionActivity) {
        this.activity = vIPQuestionActivity;
    }

    @Override
    public final void run() {
        DensityUtils.scrollToView(VIPQuestionActivity.getContentEditText(this.activity));
    }
}
