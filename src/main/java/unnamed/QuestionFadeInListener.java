/*
 * Animation listener that makes the content and reward-title half-gray views visible when the
 * animation starts; the end and repeat callbacks do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.jalsania.obnotix.question.QuestionActivity;

public final class QuestionFadeInListener implements Animation.AnimationListener {
    private QuestionActivity activity;

    public QuestionFadeInListener(QuestionActivity activity) {
        this.activity = activity;
    }

    /**
     * Nothing is reset at the end, so both overlays stay visible after the animation finishes.
     */
    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // Both overlays appear at the start so they fade in with the animation.
        QuestionActivity.getContentAllHalfGrayView(this.activity).setVisibility(View.VISIBLE);
        QuestionActivity.getRewardTitleHalfGrayView(this.activity).setVisibility(View.VISIBLE);
    }
}
