/*
 * Only the end callback acts: it fetches the big image through AnswerActivity.getBigImageView and
 * sets it GONE, so the fade-out is seen in full and the image then takes no layout space. Start
 * and repeat do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.jalsania.obnotix.answer.AnswerActivity;

/**
 * Hides the big image once its fade-out ends.
 */
public final class ImageFadeOutListener implements Animation.AnimationListener {

    private AnswerActivity activity;

    public ImageFadeOutListener(AnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        AnswerActivity.getBigImageView(activity).setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

}
