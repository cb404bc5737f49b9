/*
 * Runnable posted 200 ms after a page change; when the answer mode equals the stored view height,
 * it schedules hiding the image.
 */
package unnamed;

import com.jalsania.obnotix.answer.AnswerActivity;

final class DelayedPageSnap implements Runnable {
    private AnswerScrollCallback owner;

    DelayedPageSnap(AnswerScrollCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (AnswerActivity.getAnswerMode(owner.activity) == AnswerActivity.getViewHeight(owner.activity)) {
            AnswerActivity.hideImageLater(owner.activity);
        }
    }
}
