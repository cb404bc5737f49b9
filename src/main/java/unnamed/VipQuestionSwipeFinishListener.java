/*
 * Routes a finished swipe on the question screen to the screen's back handling instead of closing
 * it directly.
 */
package unnamed;

import com.jalsania.obnotix.question.VIPQuestionActivity;

/**
 * A swipe-back on the question screen is handled like the back key, so an unsaved question
 * still offers the save-draft dialog.
 */
public final class VipQuestionSwipeFinishListener implements SwipeFinishListener {
    private VIPQuestionActivity activity;

    public VipQuestionSwipeFinishListener(VIPQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSwipeFinish() {
        // Whatever onBackPressed decides also decides the outcome of the swipe.
        this.activity.onBackPressed();
    }
}
