/*
 * Passes a tap on the dialog's delete item to the owning dialog's ConfirmListener.
 */
package unnamed;

import android.view.View;

final class DeleteClickListener implements View.OnClickListener {
	private DeleteConfirmDialog owner;

	DeleteClickListener(DeleteConfirmDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		this.owner.listener.onConfirm();
	}
}
