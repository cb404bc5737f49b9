/*
 * An animation listener for the end of a fade-out that hides both half-gray overlays, the one over
 * the content and the one over the reward title, through static accessors on the question screen.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.jalsania.obnotix.question.QuestionActivity;

/**
 * Hides the half-gray overlays when the fade-out ends.
 */
public final class RewardHideAnimListener implements Animation.AnimationListener {
    /**
     * Only read on animation end; the start and repeat callbacks do nothing.
     */
    private QuestionActivity activity;

    public RewardHideAnimListener(QuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Gone, the overlays stop catching touches once faded out.
        QuestionActivity.getContentAllHalfGrayView(this.activity).setVisibility(View.GONE);
        QuestionActivity.getRewardTitleHalfGrayView(this.activity).setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
