/*
 * Grows a view's height from zero to a target height while an animator runs from 0 to 100.
 */
package unnamed;

import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.view.View;

final class ExpandListener implements ValueAnimator.AnimatorUpdateListener {
    private final int height;
    private IntEvaluator evaluator;
    private final View view;

    ExpandListener(ExpandRunnable expandRunnable, int height, View view) {
        this.height = height;
        this.view = view;
        this.evaluator = new IntEvaluator();
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // E.g. value 25 with height 400 gives fraction 0.25 and height 100; at 100 the height is
        // exactly the target and stays set as a fixed pixel value.
        float fraction = ((float) ((int) animator.getAnimatedValue())) / 100.0f;
        int startHeight = this.evaluator.evaluate(fraction, 0, this.height);
        this.view.getLayoutParams().height = startHeight;
        this.view.requestLayout();
    }
}
