/*
 * FilterPopup calls this when it shows, and again when it closes with the change either cancelled
 * or applied.
 */
package unnamed;

public interface FilterPopupCallback {

	void onShown();

	void onCancelled();

	void onApplied();

}
