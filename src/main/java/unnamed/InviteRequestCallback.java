package unnamed;

import android.view.View;

import com.jalsania.mobile.library.xnet.tag.XNetTag;

// request succeeded: switch back to the invite button and post an event.
final class InviteRequestCallback extends XNetCallback {
	private final InviteViewHolder holder;
	private final InviteItem item;
	private UnfollowDialogListener2 owner;
	
	InviteRequestCallback(UnfollowDialogListener2 owner, InviteViewHolder holder, InviteItem item) {
		this.owner = owner;
		this.holder = holder;
		this.item = item;
	}
	
	@Override
	public final void onSuccess(XNetTag xNetTag, String requestUrl, NetResponse response) {
		super.onSuccess(xNetTag, requestUrl, response);
		holder.inviteButton.setVisibility(View.VISIBLE);
		holder.cancelButton.setVisibility(View.GONE);
		item.checked = false;
		owner.listener.adapter.notifyDataSetChanged();
		// Event code 17 carries the phone number so other listeners can match the item by number.
		Notifier.getInstance().postEvent(new EventMessage(17, item.phoneNumber));
	}
}
