package unnamed;

import android.view.View;

import com.jalsania.mobile.library.xnet.tag.XNetTag;

/**
 * On success, swaps to the cancel button, marks the item followed and refreshes the adapter.
 */
final class CancelInviteCallback extends XNetCallback {
	private final InviteViewHolder holder;
	private final ObnotixContact item;
	private InviteClickListener listener;
	
	CancelInviteCallback(InviteClickListener listener, InviteViewHolder holder, ObnotixContact item) {
		this.listener = listener;
		this.holder = holder;
		this.item = item;
	}
	
	@Override
	public final void onSuccess(XNetTag xNetTag, String requestUrl, NetResponse response) {
		holder.inviteButton.setVisibility(View.GONE);
		holder.cancelButton.setVisibility(View.VISIBLE);
		item.isFollowed = true;
		listener.adapter.notifyDataSetChanged();
	}
}
