/*
 * Action bound to one adapter row and run when that row is clicked.
 */
package unnamed;

public interface ItemAction {
	void perform();
}
