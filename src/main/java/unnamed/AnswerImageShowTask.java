/*
 * Prepares and reveals the big image by setting its height from the answer mode and then fading it
 * in.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.answer.AnswerActivity;

public final class AnswerImageShowTask implements Runnable {

    private AnswerActivity activity;

    public AnswerImageShowTask(AnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AnswerActivity.setImageHeight(activity, AnswerActivity.getAnswerMode(activity));
        // The view is made visible for the layout request and then set INVISIBLE, which keeps its
        // laid-out space, before fadeInImage runs.
        AnswerActivity.getBigImageView(activity).setVisibility(View.VISIBLE);
        AnswerActivity.getBigImageView(activity).requestLayout();
        AnswerActivity.getBigImageView(activity).setVisibility(View.INVISIBLE);
        AnswerActivity.fadeInImage(activity);
    }

}
