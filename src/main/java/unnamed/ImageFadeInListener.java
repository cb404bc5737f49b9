/*
 * Only the start callback acts. It looks up the big image through AnswerActivity.getBigImageView
 * on each call instead of holding the view, and makes it VISIBLE so the fade's first frame is
 * drawn even if the view was GONE. End and repeat do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.jalsania.obnotix.answer.AnswerActivity;

/**
 * Shows the big image when its fade-in starts, so it fades in from the hidden state.
 */
public final class ImageFadeInListener implements Animation.AnimationListener {

    private AnswerActivity activity;

    public ImageFadeInListener(AnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        AnswerActivity.getBigImageView(activity).setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

}
