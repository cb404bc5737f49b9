/*
 * Expands a hidden view over 200 ms: it reads the view's measured height, sets the height to zero,
 * and lets ExpandListener grow it back.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public final class ExpandRunnable implements Runnable {
    private final View view;

    public ExpandRunnable(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        // Measured height comes from the last measure pass; if the view was never measured this is
        // 0, and the expansion shows nothing.
        int height = this.view.getMeasuredHeight();
        // Height is set to zero before the view is made visible, so it does not show at full size
        // for a frame.
        this.view.getLayoutParams().height = 0;
        this.view.requestLayout();
        this.view.setVisibility(View.VISIBLE);
        ValueAnimator animator = ValueAnimator
                .ofInt(new int[] { 0, 100 });
        animator.addUpdateListener(new ExpandListener(this, height, this.view));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(200);
        animator.start();
    }
}
