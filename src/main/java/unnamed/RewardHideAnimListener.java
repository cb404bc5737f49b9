package unnamed;

import android.view.animation.Animation;

import com.jalsania.obnotix.question.QuestionActivity;

/**
 * Hides the half-gray overlays when the fade-out ends.
 */
public final class RewardHideAnimListener implements Animation.AnimationListener {
    private QuestionActivity activity;

    public RewardHideAnimListener(QuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Visibility 8 is View.GONE, so the overlays stop catching touches once faded out.
        QuestionActivity.getContentAllHalfGrayView(this.activity).setVisibility(8);
        QuestionActivity.getRewardTitleHalfGrayView(this.activity).setVisibility(8);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
