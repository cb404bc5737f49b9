/*
 * Toggles invite selection for a Weibo friend who has no app account, keeping the adapter's
 * selectedCount in step and capping selections at five. Deselecting always succeeds. Selecting
 * when five are already chosen shows a toast and leaves the state unchanged. After each accepted
 * change the adapter's optional selection listener runs.
 */
package unnamed;

import android.view.View;

import com.ccxz.dadsa.R;

final class FriendSelectClickListener implements View.OnClickListener {
    private WeiboFriendAdapter adapter;
    private final ShareContent friend;
    private final ItemViewHolder3 holder;

    FriendSelectClickListener(WeiboFriendAdapter adapter, ShareContent friend, ItemViewHolder3 holder) {
        this.adapter = adapter;
        this.friend = friend;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        boolean z = false;
        // Deselect path: selected was true, so the flag flips to false, the check image is cleared
        // and the count drops by one.
        if (this.friend.selected) {
            ShareContent shareContent = this.friend;
            if (!this.friend.selected) {
                z = true;
            }
            shareContent.selected = z;
            this.holder.checkImage.setSelected(this.friend.selected);
            // The listener runs before selectedCount is updated, so it still sees the old count.
            if (this.adapter.selectionChangedListener != null) {
                this.adapter.selectionChangedListener.run();
            }
            WeiboFriendAdapter weiboFriendAdapter = this.adapter;
            weiboFriendAdapter.selectedCount--;
        } else if (this.adapter.selectedCount + 1 > 5) {
            CommonUtils.showYellowToastFormat(this.adapter.context, R.string.text_invite_weibo_reach_max, Integer.valueOf(5));
        } else {
            ShareContent shareContent = this.friend;
            if (!this.friend.selected) {
                z = true;
            }
            shareContent.selected = z;
            this.holder.checkImage.setSelected(this.friend.selected);
            if (this.adapter.selectionChangedListener != null) {
                this.adapter.selectionChangedListener.run();
            }
            WeiboFriendAdapter weiboFriendAdapter2 = this.adapter;
            weiboFriendAdapter2.selectedCount++;
        }
    }
}
