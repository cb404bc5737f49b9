/*
 * Stores the indicator's new index in the popup and rebuilds its subcategory list, or dismisses
 * the popup when that index has no subcategories.
 */
package unnamed;

final class CategoryGradeSelectListener implements IndexChangeListener {
	private CategoryPopup2 owner;
	
	CategoryGradeSelectListener(CategoryPopup2 owner) {
		this.owner = owner;
	}
	
	@Override
	public void onIndexChanged(int index) {
	    owner.selectedIndex = index;
	    owner.updateItems();
	}

}
