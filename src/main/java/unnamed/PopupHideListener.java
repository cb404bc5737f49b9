/*
 * End listener for the exit set built in SearchAskPopup.dismissWithDelay. It ends showAnimator,
 * which snaps a still-running entrance to its end values, and then dismisses the popup window.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class PopupHideListener extends AnimatorListenerAdapter {
    private SearchAskPopup popup;

    PopupHideListener(SearchAskPopup searchAskPopup) {
        this.popup = searchAskPopup;
    }

    @Override
    public final void onAnimationEnd(Animator paramEventSource) {
        super.onAnimationEnd(paramEventSource);
        this.popup.showAnimator.end();
        popup.popupWindow.dismiss();
    }
}
