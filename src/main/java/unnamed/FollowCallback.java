/*
 * After a follow request succeeds, this hides the row's follow button, shows the followed button,
 * marks the friend as followed and asks the listener's adapter to redraw so the list matches the
 * model.
 */
package unnamed;

import android.view.View;

import com.jalsania.mobile.library.xnet.tag.XNetTag;

final class FollowCallback extends XNetCallback {
	private FollowClickListener listener;
	private final FriendViewHolder holder;
	private final WeiboFriendItem item;

	FollowCallback(FollowClickListener listener, FriendViewHolder holder,
			WeiboFriendItem item) {
		this.listener = listener;
		this.holder = holder;
		this.item = item;
	}

	@Override
	public final void onSuccess(XNetTag tag, String url, NetResponse response) {
		holder.followButton.setVisibility(View.GONE);
		holder.followedButton.setVisibility(View.VISIBLE);
		item.friend.following = true;

		listener.adapter.notifyDataSetChanged();
	}
}
