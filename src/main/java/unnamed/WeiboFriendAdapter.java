/*
 * Adapter for the Weibo friend list, with two kinds of row. Friends without an app account (friend
 * is null) get a selectable row whose clicks toggle invite selection. Friends with an account get
 * a row with follow and followed buttons. selectedCount tracks selected invite rows and is updated
 * by FriendSelectClickListener, which also runs the optional selectionChangedListener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ccxz.dadsa.R;

import java.util.List;

public final class WeiboFriendAdapter extends BaseAdapter {
    Context context;
    private List<WeiboFriendItem> friends;
    /**
     * Starts at 0 whatever selected flags the passed-in items already carry.
     */
    int selectedCount;
    /**
     * Optional. When it is null, selection changes notify no one.
     */
    Runnable selectionChangedListener;

    public WeiboFriendAdapter(Context context, List<WeiboFriendItem> friends) {
        this.context = context;
        this.friends = friends;
        this.selectedCount = 0;
    }

    @Override
    public final int getCount() {
        return this.friends.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.friends.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final int getItemViewType(int position) {
        // Type 0 means no account (friend is null) and type 1 means an account. getViewTypeCount
        // returns 2 to match, so ListView hands back only recycled views of the same type.
        return this.friends.get(position).friend == null ? 0 : 1;
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ShareContent content;
        ItemViewHolder3 holder1;
        View v;
        // Type 0 rows take all their data from info, and each bind attaches a new
        // FriendSelectClickListener to the whole row.
        if (getItemViewType(position) == 0) {
            content = this.friends.get(position).info;
            // A recycled convertView always has the same type, so its tag is an ItemViewHolder3.
            if (convertView == null) {
                v = LayoutInflater.from(this.context).inflate(R.layout.item_weibo_friend_not_in_obnotix, null);
                holder1 = new ItemViewHolder3();
                holder1.nameText = (TextView) v.findViewById(R.id.textView_item_weibo_name);
                holder1.checkImage = (ImageView) v.findViewById(R.id.imageView_item_weibo_check);
                holder1.avatar = (ImageView) v.findViewById(R.id.imageView_item_weibo_avatar);
                v.setTag(holder1);
                convertView = v;
            } else {
                holder1 = (ItemViewHolder3) convertView.getTag();
                v = convertView;
            }
            holder1.nameText.setText(content.text);
            // The selected state lives on the item, so a recycled row shows its current item's own
            // check state.
            holder1.checkImage.setSelected(content.selected);
            ImageDisplayer.displayImageAt(content.imageUrl, 0, holder1.avatar);
            v.setOnClickListener(new FriendSelectClickListener(this, content, holder1));
        } else {
            WeiboFriendItem friend = this.friends.get(position);
            FriendViewHolder holder;
            if (convertView == null) {
                View v2 = LayoutInflater.from(this.context).inflate(R.layout.item_weibo_friend_in_obnotix, null);
                holder = new FriendViewHolder();
                holder.nameView = (TextView) v2.findViewById(R.id.textView_item_weibo_name);
                holder.avatarView = (ImageView) v2.findViewById(R.id.imageView_item_weibo_avatar);
                holder.detailView = (TextView) v2.findViewById(R.id.textView_item_obnotix_name);
                holder.followButton = (Button) v2.findViewById(R.id.button_item_weibo_follow);
                holder.followedButton = (Button) v2.findViewById(R.id.button_item_weibo_un_follow);
                v2.setTag(holder);
                convertView = v2;
            } else {
                holder = (FriendViewHolder) convertView.getTag();
            }
            holder.nameView.setText(friend.info.text);
            ImageDisplayer.displayImageAt(friend.info.imageUrl, 0, holder.avatarView);
            // This cast means the adapter must be created with an Activity context.
            AppUtils.bindUserClick(friend.friend.userId, (Activity) this.context, holder.avatarView, true);
            holder.detailView.setText(this.context.getString(R.string.text_invite_weibo_obnotix_name, new Object[]{friend.friend.userName}));
            // Exactly one of the two buttons is visible. The hidden one is made unclickable, and
            // the visible one gets a new listener for this friend and holder. setOnClickListener
            // makes that button clickable again even if an earlier bind disabled it.
            if (friend.friend.following) {
                holder.followButton.setVisibility(View.GONE);
                holder.followButton.setClickable(false);
                holder.followedButton.setVisibility(View.VISIBLE);
                holder.followedButton.setOnClickListener(new UnfollowClickListener3(this, friend, holder));
            } else {
                holder.followedButton.setVisibility(View.GONE);
                holder.followedButton.setClickable(false);
                holder.followButton.setVisibility(View.VISIBLE);
                holder.followButton.setOnClickListener(new FollowClickListener(this, friend, holder));
            }
        }
        // When a new row was inflated, convertView was reassigned to it, so this returns the bound
        // view in both branches.
        return convertView;
    }

    /**
     * FriendSelectClickListener runs this after each accepted toggle.
     */
    public final void setOnSelectionChangedListener(Runnable listener) {
        this.selectionChangedListener = listener;
    }
}
