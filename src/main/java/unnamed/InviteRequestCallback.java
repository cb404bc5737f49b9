package unnamed;

import android.view.View;

import com.jalsania.mobile.library.xnet.tag.XNetTag;

// request succeeded: switch back to the invite button and post an event.
final class InviteRequestCallback extends XNetCallback {
	private final InviteViewHolder holder;
	private final ObnotixContact item;
	private UnfollowDialogListener2 owner;
	
	InviteRequestCallback(UnfollowDialogListener2 owner, InviteViewHolder holder, ObnotixContact item) {
		this.owner = owner;
		this.holder = holder;
		this.item = item;
	}
	
	@Override
	public final void onSuccess(XNetTag xNetTag, String requestUrl, NetResponse response) {
		super.onSuccess(xNetTag, requestUrl, response);
		holder.inviteButton.setVisibility(View.VISIBLE);
		holder.cancelButton.setVisibility(View.GONE);
		item.isFollowed = false;
		owner.listener.adapter.notifyDataSetChanged();
		// Event code 17 carries the user id, as for the other unfollow results.
		Notifier.getInstance().postEvent(new EventMessage(17, item.userId));
	}
}
