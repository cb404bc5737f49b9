/*
 * When a course row is tapped, passes the indicator's current grade to select and the tapped
 * position to deselect on the listener, then hides the listener and dismisses the popup.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

final class CourseItemClickListener2 implements AdapterView.OnItemClickListener {
	private CoursePopup owner;
	
	CourseItemClickListener2(CoursePopup owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		owner.listener.select(owner.indicator.getSelectedIndex());
		owner.listener.deselect(position);
		owner.listener.hide();
		// Dismissal runs CoursePopupDismissListener, so listener.show is called after the hide
		// above.
		owner.popupWindow.dismiss();
	}
}
