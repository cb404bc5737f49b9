/*
 * Runnable posted 200 ms after a page change; if the image is shown, it sets the image height to
 * the answer mode at that time.
 */
package unnamed;

import com.jalsania.obnotix.answer.AnswerActivity;

final class DelayedPageRestore implements Runnable {
    private AnswerScrollCallback owner;

    DelayedPageRestore(AnswerScrollCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (AnswerActivity.isImageShown(owner.activity)) {
            AnswerActivity.setImageHeight(owner.activity, AnswerActivity.getAnswerMode(owner.activity));
        }
    }
}
