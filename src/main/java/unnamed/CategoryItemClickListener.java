/*
 * When a subcategory row is tapped, reports the indicator's current category and the tapped row to
 * the popup's listener, if one is set, and then dismisses the popup in every case.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

final class CategoryItemClickListener implements AdapterView.OnItemClickListener {
	private CategoryPopup2 owner;
	
	CategoryItemClickListener(CategoryPopup2 owner) {
		this.owner = owner;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (owner.listener != null) {
			owner.listener.selectItem(owner.indicator.getSelectedIndex());
			owner.listener.selectSubItem(position);
		}
		owner.popup.dismiss();
	}
}
