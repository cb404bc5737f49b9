/*
 * Acts only when the animation ends: contentLayout is made INVISIBLE there rather than GONE, so it
 * stops drawing but keeps its place in the layout. The start and repeat callbacks do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

/**
 * Keeps the grade options hidden after the hide animation, until the popup is dismissed.
 */
final class GradeFilterHideAnimationListener implements Animation.AnimationListener {
    private GradeFilterPopup popup;

    GradeFilterHideAnimationListener(GradeFilterPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.popup.contentLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
