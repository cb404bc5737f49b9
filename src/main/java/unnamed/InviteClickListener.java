package unnamed;

import android.view.View;

import com.jalsania.mobile.library.xnet.tag.XNetTag;

/**
 * Click handler that sends a follow request for the item's user id; the result is handled by
 * CancelInviteCallback.
 */
final class InviteClickListener implements View.OnClickListener {
    ContractAdapter adapter;
	private final InviteViewHolder holder;
	private final ObnotixContact item;
	
	InviteClickListener(ContractAdapter adapter, ObnotixContact item, InviteViewHolder holder) {
		this.adapter = adapter;
		this.item = item;
		this.holder = holder;
	}
	
	@Override
	public final void onClick(View v) {
		// A new XNetTag is created for each click, so repeated taps each send their own request.
		ObnotixApi.followUser(new XNetTag(), new CancelInviteCallback(this, holder, item), item.userId);
	}
}
