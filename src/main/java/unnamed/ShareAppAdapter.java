/*
 * Supplies the fixed list of share targets for the share screen, each with a label, an icon and an
 * appId. The list is built once, in display order, in the constructor. AppShareItemClickListener
 * reads items back by position and uses their appId to pick the share target. Row views are
 * recycled through a view holder stored in each view's tag.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ccxz.dadsa.R;

import java.util.ArrayList;
import java.util.List;

public final class ShareAppAdapter extends BaseAdapter {
    private Activity activity;
    private List<ShareAppItem> items;

    public ShareAppAdapter(Activity activity) {
        this.activity = activity;
        this.items = new ArrayList<ShareAppItem>();
        // appId is the key into the share targets and differs from the list position: position 0
        // holds appId 3, and position 2 holds appId 0.
        this.items.add(new ShareAppItem(this, 3, this.activity.getString
                (R.string.text_qq), R.drawable.image_share_qq_icon));
        this.items.add(new ShareAppItem(this, 6, this.activity.getString
                (R.string.text_qzone), R.drawable
                .image_share_qzone_icon));
        this.items.add(new ShareAppItem(this, 0, this.activity.getString
                (R.string.text_wechat_friends), R.drawable
                .image_share_wechat_friend_icon));
        this.items.add(new ShareAppItem(this, 4, this.activity.getString
                (R.string.text_wechat_time_line), R.drawable
                .image_share_wechat_timeline_icon));
        this.items.add(new ShareAppItem(this, 1, this.activity.getString
                (R.string.text_sina_weibo), R.drawable
                .image_share_sina_weibo_icon));
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The row id is the position, not the appId; code that needs the target must read the item
        // itself.
        return (long) position;
    }

    @Override
    public final View getView(int position, View convertedView, ViewGroup
            parent) {
        ShareAppViewHolder holder = null;
        ShareAppItem item = this.items.get(position);

        // New rows are inflated and their child views looked up once. A recycled row reuses the
        // holder from its tag, which every row inflated here carries.
        if (convertedView == null) {
            holder = new ShareAppViewHolder(this);
            // Because the parent is null, layout attributes on the row's root are not applied
            // against a parent.
            convertedView = LayoutInflater.from(this.activity).inflate(R
                    .layout.item_share, ((ViewGroup) null));
            holder.icon = (ImageView) convertedView.findViewById(R.id
                    .imageView_app_icon);
            holder.name = (TextView) convertedView.findViewById(R.id
                    .textView_app_name);
            convertedView.setTag(holder);
        } else {
            holder = (ShareAppViewHolder) convertedView.getTag();
        }

        // The icon and label are set on every bind, fresh or recycled, so a reused row never keeps
        // another item's data.
        holder.icon.setImageDrawable(this.activity.getResources().getDrawable
                (item.iconRes));
        holder.name.setText(item.label);
        return convertedView;
    }
}
