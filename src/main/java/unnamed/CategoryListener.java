/*
 * Callbacks for toggling, for selecting or deselecting by position, and for hiding a category
 * view.
 */
package unnamed;

public interface CategoryListener {
	void onToggle(boolean value);

	void onSelect(int position);

	void onDeselect(int position);

	void onHide();
}
