/*
 * Builds an ActionDialog with two items: a delete item wired to the given ConfirmListener, and a
 * cancel item with no listener of its own.
 */
package unnamed;

import android.content.Context;

import com.ccxz.dadsa.R;

public final class DeleteConfirmDialog {
	private final Context context;
	ConfirmListener listener;
	ActionDialog dialog;

	public DeleteConfirmDialog(Context context, ConfirmListener listener) {
		this.context = context;
		this.listener = listener;
		this.dialog = new ActionDialog(this.context);
		this.dialog.addItem(R.string.text_delete, new DeleteClickListener(this));
		this.dialog.addItem(R.string.text_cancel, null);
	}
}
