/*
 * End listener for the guide's zoom-out, started by SearchAskPopup.hideCompositionGuide. The guide
 * is set GONE only once the zoom-out ends, so it stays visible while it shrinks; after that,
 * hideCompositionGuide returns false.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class CompositionGuideHideListener extends AnimatorListenerAdapter {
    private SearchAskPopup popup;

    CompositionGuideHideListener(SearchAskPopup searchAskPopup) {
        this.popup = searchAskPopup;
    }

    @Override
    public final void onAnimationEnd(Animator paramEventSource) {
        super.onAnimationEnd(paramEventSource);
        popup.compositionGuide.setVisibility(View.GONE);
    }
}
