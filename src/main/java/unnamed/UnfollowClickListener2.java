/*
 * Unfollow handler for a ContractAdapter row. It asks for confirmation in a ConfirmDialog and
 * hands the item and row holder to UnfollowDialogListener2, which sends the request.
 */
package unnamed;

import android.view.View;

import com.ccxz.dadsa.R;

final class UnfollowClickListener2 implements View.OnClickListener {
	private final ObnotixContact item;
	private final InviteViewHolder holder;
	ContractAdapter adapter;

	UnfollowClickListener2(ContractAdapter adapter, ObnotixContact item, InviteViewHolder holder) {
		this.adapter = adapter;
		this.item = item;
		this.holder = holder;
	}

	@Override
	public final void onClick(View v) {
		ConfirmDialog dialog = new ConfirmDialog(adapter.activity, new UnfollowDialogListener2(this, item, holder),
				R.string.text_unfollowing_message);
		dialog.dialog.show();
	}
}
