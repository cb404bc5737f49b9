/*
 * Animation listener that, when the animation starts, makes the reward container visible and
 * records in the activity that the reward panel is shown; end and repeat do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.jalsania.obnotix.question.QuestionActivity;

public final class ShowAnimationListener implements Animation.AnimationListener {
    private QuestionActivity activity;

    public ShowAnimationListener(QuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // Set at the start so the panel is visible while the animation runs.
        QuestionActivity.getRewardContainer(this.activity).setVisibility(View.VISIBLE);
        // The flag is set at the start rather than the end, so it is already true while the
        // animation runs.
        QuestionActivity.setRewardPanelShown(this.activity, true);
    }
}
