/*
 * Acts only when the hide animation ends: guideView is set to GONE then and not before, so the
 * animation stays visible while it plays and the guide afterwards gives up its layout space. Start
 * and repeat do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the evaluate guide once its hide animation has ended.
 */
final class GuideHideAnimationListener implements Animation.AnimationListener {
    private EvaluateGuideAnimator animator;

    GuideHideAnimationListener(EvaluateGuideAnimator animator) {
        this.animator = animator;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.animator.guideView.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
