/*
 * Click handler for the followed button that asks for confirmation before unfollowing. The
 * dialog's listener receives this listener, the friend and the row holder, so the unfollow result
 * can update that row and the adapter.
 */
package unnamed;

import android.view.View;

import com.ccxz.dadsa.R;

final class UnfollowClickListener3 implements View.OnClickListener {
    WeiboFriendAdapter adapter;
    private final WeiboFriendItem friend;
    private final FriendViewHolder holder;

    UnfollowClickListener3(WeiboFriendAdapter weiboFriendAdapter, WeiboFriendItem friend, FriendViewHolder holder) {
        this.adapter = weiboFriendAdapter;
        this.friend = friend;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        new ConfirmDialog(this.adapter.context, new UnfollowDialogListener3(this, this.friend, this.holder), R.string.text_unfollowing_message).dialog.show();
    }
}
