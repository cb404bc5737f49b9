/*
 * Handles a successful unfollow. It switches the row from the followed button back to the follow
 * button and marks the friend as not followed. It then refreshes the adapter, reached through the
 * dialog listener and click listener, and posts event 17 with the user id.
 */
package unnamed;

import android.view.View;

import com.jalsania.mobile.library.xnet.tag.XNetTag;

final class UnfollowCallback3 extends XNetCallback {
    private final FriendViewHolder holder;
    private final WeiboFriendItem friend;
    private UnfollowDialogListener3 parent;

    UnfollowCallback3(UnfollowDialogListener3 parent, FriendViewHolder holder, WeiboFriendItem friend) {
        this.parent = parent;
        this.holder = holder;
        this.friend = friend;
    }

    @Override
    public final void onSuccess(XNetTag tag, String info, NetResponse obj) {
        super.onSuccess(tag, info, obj);
        this.holder.followButton.setVisibility(View.VISIBLE);
        this.holder.followedButton.setVisibility(View.GONE);
        this.friend.friend.following = false;
        this.parent.parent.adapter.notifyDataSetChanged();
        Notifier.getInstance().postEvent(new EventMessage(17, this.friend.friend.userId));
    }
}
