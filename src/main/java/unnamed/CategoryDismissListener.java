/*
 * On dismissal, consumes the holder's one-shot suppressDismiss flag if it is set, and otherwise
 * calls show on the holder's listener.
 */
package unnamed;

import android.widget.PopupWindow;

public final class CategoryDismissListener implements PopupWindow.OnDismissListener {
	private CategoryPopupHolder owner;
	
	public CategoryDismissListener(CategoryPopupHolder owner) {
		this.owner = owner;
	}

	@Override
	public final void onDismiss() {
		 if (this.owner.suppressDismiss) {
			 // Cleared here so only the next single dismissal is skipped.
			 this.owner.suppressDismiss = false;
		 } else {
			 this.owner.listener.show();
		 }
	}
}
