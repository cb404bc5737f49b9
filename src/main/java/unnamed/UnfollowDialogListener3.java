/*
 * Listener for the unfollow confirmation dialog: the left button sends the unfollow request for
 * the friend's user id, and the right button does nothing.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;

final class UnfollowDialogListener3 implements DialogButtonListener {
    /**
     * Kept so UnfollowCallback3 can reach the adapter through parent.parent.
     */
    final UnfollowClickListener3 parent;
    private final WeiboFriendItem friend;
    private final FriendViewHolder holder;

    UnfollowDialogListener3(UnfollowClickListener3 parent, WeiboFriendItem friend, FriendViewHolder holder) {
        this.parent = parent;
        this.friend = friend;
        this.holder = holder;
    }

    @Override
    public final void onButtonLeft() {
        ObnotixApi.unfollowUser(new XNetTag(), new UnfollowCallback3(this, this.holder, this.friend), this.friend.friend.userId);
    }

    @Override
    public final void onButtonRight() {
    }
}
