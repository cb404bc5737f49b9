/*
 * Opens the grade filter popup. It logs an analytics event, marks the fragment's current grade as
 * the only selected grade view, then shows the popup centered over the fragment's root view and
 * plays the show animation.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.jalsania.obnotix.circle.CircleFragment;

public final class GradeFilterOpenListener implements View.OnClickListener {

    private CircleFragment fragment;

    public GradeFilterOpenListener(CircleFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override public final void onClick(View v) {
        Analytics.onEvent(this.fragment.getActivity(), "3504", "");
        if (CircleFragment.getGradeHelper(this.fragment) != null) {
            GradeFilterPopup gradeFilterPopup = CircleFragment.getGradeHelper(this.fragment);
            int gradeId = CircleFragment.getGradeId(this.fragment);
            for (TextView item : gradeFilterPopup.gradeViews) {
                item.setSelected(false);
            }
            // gradeId indexes gradeViews directly, so it must be 0 to 7, or get throws
            // IndexOutOfBoundsException.
            gradeFilterPopup.gradeViews.get(gradeId).setSelected(true);
            GradeFilterPopup popup = CircleFragment.getGradeHelper(this.fragment);
            View rootView = CircleFragment.getRootView(this.fragment);
            // A view with no window token is not attached to a window, and a PopupWindow cannot be
            // shown against it, so in that case nothing is shown.
            if (rootView != null && rootView.getWindowToken() != null && popup.popupWindow != null) {
                popup.popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
                popup.contentLayout.clearAnimation();
                popup.contentLayout.startAnimation(popup.showAnimation);
            }
        }
    }
}
