/*
 * Starts a 200 ms decelerating collapse of a view, driven by an integer animator from 0 to 100
 * that CollapseListener turns into heights.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public final class CollapseRunnable implements Runnable {
    private final View view;

    public CollapseRunnable(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        // Height is read once, here; if the view has not been laid out it is 0, and nothing
        // visibly shrinks.
        int height = this.view.getHeight();
        ValueAnimator animator = ValueAnimator
                .ofInt(new int[] { 0, 100 });
        animator.addUpdateListener(new CollapseListener(this, height, this.view));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(200);
        animator.start();
    }
}
