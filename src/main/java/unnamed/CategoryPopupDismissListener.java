/*
 * Whenever the popup is dismissed, for any reason, tells the popup's controller to collapse its
 * arrow, if a controller is set.
 */
package unnamed;

import android.widget.PopupWindow;

final class CategoryPopupDismissListener implements PopupWindow.OnDismissListener {
	private CategoryPopup2 owner;
	
	CategoryPopupDismissListener(CategoryPopup2 owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onDismiss() {
		if (owner.listener != null) {
			owner.listener.collapseArrow();
		}
		
	}
}
