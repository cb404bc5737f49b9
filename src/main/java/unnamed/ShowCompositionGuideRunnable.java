/*
 * Runnable that SearchAskPopup.show posts 500 ms after opening. It sets the composition guide
 * VISIBLE before starting the given zoom-in animator, so from then on hideCompositionGuide treats
 * the guide as showing.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

final class ShowCompositionGuideRunnable implements Runnable {

    private final Animator animator;
    private SearchAskPopup popup;

    ShowCompositionGuideRunnable(SearchAskPopup searchAskPopup, Animator eventSource) {
        this.popup = searchAskPopup;
        this.animator = eventSource;
    }

    @Override
    public final void run() {
        popup.compositionGuide.setVisibility(View.VISIBLE);
        animator.start();
    }
}
