/*
 * Chains the drop animation: when the show animator ends, it starts the view's fade-out through
 * the static fadeOutView helper.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.jalsania.obnotix.animation.WendouDropAnimationView;

public final class DropShowListener extends AnimatorListenerAdapter {

    private WendouDropAnimationView animationView;

    public DropShowListener(final WendouDropAnimationView animationView) {
        this.animationView = animationView;
    }

    @Override
    public final void onAnimationEnd(final Animator eventSource) {
        super.onAnimationEnd(eventSource);
        WendouDropAnimationView.fadeOutView(animationView);
    }
}
