/*
 * Callback run when the user confirms the action offered by DeleteConfirmDialog.
 */
package unnamed;

public interface ConfirmListener {
	void onConfirm();
}
