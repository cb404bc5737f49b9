/*
 * The filter view calls this when the user confirms; FilterPopup responds by marking the change
 * confirmed and dismissing.
 */
package unnamed;

public interface FilterViewListener {
	void onConfirm();
}
