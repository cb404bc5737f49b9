/*
 * Backs a list of UserRelationShip entries with one inflated item_followed row per entry, showing
 * name, title, formatted level and avatar. getView inflates a row only when the list supplies no
 * recycled view, stores a FollowedUserViewHolder as the row's tag, and on every call rebinds all
 * four views from the entry at that position. The view type chosen at construction applies to
 * every row.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsania.obnotix.network.entity.UserRelationShip;

import java.util.ArrayList;

public final class FollowedUsersAdapter extends BaseAdapter {

    private Context context;
    /**
     * Returned unchanged for every position, so it must be 0 or 1 to stay below the two types
     * reported by getViewTypeCount, as ListView requires.
     */
    private int viewType = 0;
    private ArrayList<UserRelationShip> items;
    

    public FollowedUsersAdapter(Context context, int viewType, ArrayList<UserRelationShip> items) {
        this.context = context;
        this.viewType = viewType;
        this.items = items;
    }

    /**
     * 界面类型
     */
    @Override
    public final int getViewTypeCount() {
        return 2;
    }

    /**
     * 类型
     */
    @Override
    public final int getItemViewType(int position) {
        return viewType;
    }

    /**
     * 数量
     */
    @Override
    public final int getCount() {
        return items.size();
    }

    /**
     * 获取对象
     */
    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    /**
     * 条目ID
     */
    @Override
    public final long getItemId(int position) {
        return position;
    }

    /**
     * 列表视图
     */
    @Override
    public final View getView(int position, View contentView, ViewGroup parent) {
        View view = contentView;

        UserRelationShip relation = items.get(position);
        // 设置界面组件

        FollowedUserViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(com.ccxz.dadsa.R.layout.item_followed, null);

            holder = new FollowedUserViewHolder(this);
            
            holder.nameView = (TextView) view.findViewById(com.ccxz.dadsa.R.id.textView_item_followed_name);
            holder.avatarView = (ImageView) view.findViewById(com.ccxz.dadsa.R.id.imageView_item_followed_avatar);
            holder.levelView = (TextView) view.findViewById(com.ccxz.dadsa.R.id.textView_item_followed_level);
            holder.titleView = (TextView) view.findViewById(com.ccxz.dadsa.R.id.textView_item_followed_title);
            
            // The tag is the only link back to the holder; the else branch relies on every
            // recycled view having been created in this branch.
            view.setTag(holder);
        } else {
            holder = (FollowedUserViewHolder) view.getTag();
        }

        // 设置绑定事件
        holder.nameView.setText(relation.getName());
        holder.titleView.setText(relation.getTitle());
        // The at_level string is used as a format pattern with the entry's level as its single
        // argument.
        String level = String.format(context.getResources().getString(com.ccxz.dadsa.R.string.at_level), relation.getLv());
        holder.levelView.setText(level);
        // The default-avatar branch matters on recycled rows: without it a row with no picture URL
        // would keep the previous entry's avatar.
        if (relation.getPicUrl() != null && relation.getPicUrl().length() > 0) {
        	ImageDisplayer.displayImageSimple(relation.getPicUrl(), holder.avatarView);
        } else {
        	holder.avatarView.setImageResource(com.ccxz.dadsa.R.drawable.image_default_avatar);
        }
        return view;
    }
}
