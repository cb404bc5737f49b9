/*
 * Receives a loaded drawable for AnswerActivity's big image view and reports whether the drawable
 * was used.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.jalsania.obnotix.answer.AnswerActivity;

public final class AnswerImageCallback implements DrawableCallback {

    private AnswerActivity activity;

    public AnswerImageCallback(AnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean accept(Drawable drawable) {
        boolean done = false;
        // The drawable is shown only when the answer mode is below the view height and the
        // drawable is non-null; otherwise accept returns false and nothing changes.
        if (AnswerActivity.getAnswerMode(activity) < AnswerActivity.getViewHeight(activity) && drawable != null) {
            activity.postRefresh();
            AnswerActivity.getBigImageView(activity).setImageDrawable(drawable);
            done = true;
        }
        return done;
    }

    @Override
    public final void reset() {
        // reset toggles the input panel's visibility and does not change the image.
        AnswerActivity.getInputView(activity).togglePanelVisibility();
    }

}
