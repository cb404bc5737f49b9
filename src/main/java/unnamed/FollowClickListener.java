/*
 * Starts a follow request when the follow button is tapped on a friend row that has an app
 * account.
 */
package unnamed;

import android.view.View;

import com.jalsania.mobile.library.xnet.tag.XNetTag;

final class FollowClickListener implements View.OnClickListener {
    WeiboFriendAdapter adapter;
    private final WeiboFriendItem friend;
    private final FriendViewHolder holder;

    FollowClickListener(WeiboFriendAdapter weiboFriendAdapter, WeiboFriendItem friend, FriendViewHolder holder) {
        this.adapter = weiboFriendAdapter;
        this.friend = friend;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // Each tap uses a new request tag and names the target by the friend's user id.
        // FollowCallback is given this listener, the row holder and the friend.
        ObnotixApi.followUser(new XNetTag(), new FollowCallback(this, this.holder, this.friend), this.friend.friend.userId);
    }
}
