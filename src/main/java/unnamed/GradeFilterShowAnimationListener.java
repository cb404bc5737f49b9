/*
 * Acts only when the animation starts, making contentLayout VISIBLE so the animation's first frame
 * is drawn instead of the layout staying invisible while it runs. The end and repeat callbacks do
 * nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

/**
 * Shows the grade options when the show animation starts.
 */
final class GradeFilterShowAnimationListener implements Animation.AnimationListener {
    private GradeFilterPopup popup;

    GradeFilterShowAnimationListener(GradeFilterPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        this.popup.contentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
