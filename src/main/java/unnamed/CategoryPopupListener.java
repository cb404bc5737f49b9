/*
 * Callbacks a category selector raises on show, on dismiss and on selection.
 */
package unnamed;

public interface CategoryPopupListener {
    void onDismiss();

    void onItemSelected(int position);

    void onShow();

    void onTabSelected(int position);
}
