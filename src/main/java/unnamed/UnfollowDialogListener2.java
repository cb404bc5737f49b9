/*
 * Confirmation handler for unfollowing. The left button sends the unfollow request for the item's
 * user id, with an InviteRequestCallback given this listener, the row holder and the item. The
 * right button does nothing, leaving the follow state unchanged.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;

final class UnfollowDialogListener2 implements DialogButtonListener {
	final UnfollowClickListener2 listener;

	private final ObnotixContact item;
	private final InviteViewHolder holder;
	UnfollowDialogListener2(UnfollowClickListener2 listener, final ObnotixContact item, InviteViewHolder holder) {
		this.listener = listener;
		this.item = item;
		this.holder = holder;
	}

	@Override
	public final void onButtonLeft() {
		XNetTag task = new XNetTag();
		InviteRequestCallback callback = new InviteRequestCallback(this, holder,
				this.item);
		ObnotixApi.unfollowUser(task, callback,
				item.userId);
	}

	@Override
	public final void onButtonRight() {
	}
}
