/*
 * Shows and hides the evaluate guide view, either with a 200 ms slide-and-fade or at once. Each
 * method acts only when the view's visibility is not already its target. The hide animation does
 * not set visibility itself; GuideHideAnimationListener is attached to its end.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.jalsania.obnotix.comment.EvaluateGuideView;

public final class EvaluateGuideAnimator {
    EvaluateGuideView guideView;

    public EvaluateGuideAnimator(EvaluateGuideView evaluateGuideView) {
        // A null view is rejected at construction, so no later method checks for null.
        if (evaluateGuideView == null) {
            throw new IllegalArgumentException("evaluateGuideView can not be null");
        }
        this.guideView = evaluateGuideView;
    }

    public final void show() {
        if (this.guideView.getVisibility() != View.VISIBLE) {
            // The view is measured before it becomes visible so that its height is known for the
            // slide start.
            this.guideView.measure(View.MeasureSpec.makeMeasureSpec(ViewGroup.LayoutParams.WRAP_CONTENT, 0), View.MeasureSpec.makeMeasureSpec(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            int measuredHeight = this.guideView.getMeasuredHeight();
            AnimationSet animationSet = new AnimationSet(true);
            // Example: a measured height of 300 starts the view 300 pixels below its place and
            // slides it up to 0, while alpha goes from 0.4 to 1.
            animationSet.addAnimation(new TranslateAnimation(0.0f, 0.0f, (float) measuredHeight, 0.0f));
            animationSet.addAnimation(new AlphaAnimation(0.4f, 1.0f));
            animationSet.setDuration(200);
            this.guideView.setVisibility(View.VISIBLE);
            this.guideView.startAnimation(animationSet);
        }
    }

    public final void hide() {
        if (this.guideView.getVisibility() != View.GONE) {
            // hide reuses the last measured height without measuring again, and slides down by it
            // while fading to 0.4.
            int measuredHeight = this.guideView.getMeasuredHeight();
            AnimationSet animationSet = new AnimationSet(true);
            animationSet.addAnimation(new TranslateAnimation(0.0f, 0.0f, 0.0f, (float) measuredHeight));
            animationSet.addAnimation(new AlphaAnimation(1.0f, 0.4f));
            animationSet.setDuration(200);
            animationSet.setAnimationListener(new GuideHideAnimationListener(this));
            this.guideView.startAnimation(animationSet);
        }
    }

    public final void showImmediately() {
        if (this.guideView.getVisibility() != View.VISIBLE) {
            this.guideView.setVisibility(View.VISIBLE);
        }
    }

    public final void hideImmediately() {
        if (this.guideView.getVisibility() != View.GONE) {
            this.guideView.setVisibility(View.GONE);
        }
    }
}
