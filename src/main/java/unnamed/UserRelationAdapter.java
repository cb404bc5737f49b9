/*
 * Shows UserRelationShip entries as item_followed rows with name, title, level and avatar. Rows
 * are recycled through a holder kept as the view's tag. Each row's click is bound through
 * AppUtils.bindUserClick to that entry's userId.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsania.obnotix.network.entity.UserRelationShip;
import com.ccxz.dadsa.R;

import java.util.List;

public final class UserRelationAdapter extends BaseAdapter {
	private Context context;
	/**
	 * The list reference is kept as given and read on every getCount and getView, so changes the
	 * caller makes to it show after notifyDataSetChanged.
	 */
	private List<UserRelationShip> relations;

	public UserRelationAdapter(Context context, List<UserRelationShip> relations) {
		this.context = context;
		this.relations = relations;
	}

	@Override
	public final int getCount() {
		return this.relations.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.relations.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return (long)position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		UserRelationShip relation = this.relations.get(position);
		// Only new rows look up their views; recycled rows get their holder back from the tag
		// below.
		if(convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.item_followed, null);
			UserRelationViewHolder newHolder = new UserRelationViewHolder(this);
			newHolder.name = (TextView)convertView.findViewById(R.id.textView_item_followed_name);
			newHolder.avatar = (ImageView)convertView.findViewById(R.id.imageView_item_followed_avatar);
			newHolder.level = (TextView)convertView.findViewById(R.id.textView_item_followed_level);
			newHolder.title = (TextView)convertView.findViewById(R.id.textView_item_followed_title);
			convertView.setTag(newHolder);
		}

		UserRelationViewHolder holder = (UserRelationViewHolder)convertView.getTag();
		holder.name.setText(relation.getName());
		holder.title.setText(relation.getTitle());
		// Example: a level of 5 fills the at_level format's placeholder with 5.
		holder.level.setText(String.format(this.context.getResources().getString(R.string.at_level), relation.getLv()));
		// Rows with no picture URL get the default avatar, which also replaces an image left
		// behind by a recycled row.
		if(relation.getPicUrl() != null && relation.getPicUrl().length() > 0) {
			ImageDisplayer.displayImageSimple(relation.getPicUrl(), holder.avatar);
		} else {
			holder.avatar.setImageResource(R.drawable.image_default_avatar);
		}

		// The context is cast to Activity, so the adapter must be built with an Activity context
		// or this line throws ClassCastException.
		AppUtils.bindUserClick(this.relations.get(position).userId, (Activity)this.context, convertView, true);
		return convertView;
	}
}
