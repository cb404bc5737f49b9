/*
 * Shrinks a view's height from its starting value to zero while an animator runs from 0 to 100,
 * then hides the view.
 */
package unnamed;

import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.view.View;

final class CollapseListener implements ValueAnimator.AnimatorUpdateListener {
    private final int height;
    private IntEvaluator evaluator;
    private final View view;

    CollapseListener(CollapseRunnable collapseRunnable, int height, View
            view) {
        this.height = height;
        this.view = view;
        this.evaluator = new IntEvaluator();
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        int toggleState = (int) animator.getAnimatedValue();
        if (toggleState < 100) {
            // The animated value divided by 100 is the fraction; evaluating from height to 0
            // shrinks the view, e.g. height 300 at value 40 gives 300 + 0.4 × (0 − 300) = 180.
            int startHeight = (int) this.evaluator.evaluate(((float) toggleState) /
                    100.0f, this.height, 0);
            this.view.getLayoutParams().height = startHeight;
            this.view.requestLayout();
            return;
        }
        // At 100 the view becomes GONE instead of being sized to zero, and its layout height keeps
        // the last value set.
        this.view.setVisibility(View.GONE);
    }
}
