/*
 * Runnable that fades out AnswerActivity's image, so that step can be posted to a handler or view
 * and run later.
 */
package unnamed;

import com.jalsania.obnotix.answer.AnswerActivity;

public final class AnswerFlipTask implements Runnable {

    private AnswerActivity activity;

    public AnswerFlipTask(AnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AnswerActivity.fadeOutImage(activity);
    }

}
