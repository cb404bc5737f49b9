/*
 * Hides the drop animation view once its animator ends.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.jalsania.obnotix.animation.WendouDropAnimationView;

public final class DropHideListener extends AnimatorListenerAdapter {

    private WendouDropAnimationView animationView;

    public DropHideListener(final WendouDropAnimationView animationView) {
        this.animationView = animationView;
    }

    @Override
    public final void onAnimationEnd(Animator eventSource) {
        super.onAnimationEnd(eventSource);
        // GONE also removes the view from layout, unlike INVISIBLE, so it takes no space after the
        // animation.
        animationView.setVisibility(View.GONE);
    }
}
