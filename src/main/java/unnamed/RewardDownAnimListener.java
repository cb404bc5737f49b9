/*
 * An animation listener that, when the reward panel's slide-down ends, hides that panel through
 * static accessors on the question screen and records that it is no longer shown.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.jalsania.obnotix.question.QuestionActivity;

/**
 * Hides the reward panel when its slide-down animation ends.
 */
public final class RewardDownAnimListener implements Animation.AnimationListener {
    private QuestionActivity activity;

    public RewardDownAnimListener(QuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The panel leaves the layout once it has slid out.
        QuestionActivity.getRewardContainer(this.activity).setVisibility(View.GONE);
        // Keeps the shown flag in step with the visibility just set, so later checks know the
        // panel is closed.
        QuestionActivity.setRewardPanelShown(this.activity, false);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
