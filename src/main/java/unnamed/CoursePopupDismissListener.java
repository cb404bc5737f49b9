/*
 * Calls show on the course popup's listener whenever that popup is dismissed, whatever closed it.
 */
package unnamed;

import android.widget.PopupWindow;

final class CoursePopupDismissListener implements PopupWindow.OnDismissListener {
	private CoursePopup owner;
	
	CoursePopupDismissListener(CoursePopup owner) {
		this.owner = owner;
	}

	@Override
	public final void onDismiss() {
		owner.listener.show();
	}
}
