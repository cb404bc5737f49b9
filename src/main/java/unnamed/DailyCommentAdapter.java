/*
 * Backs a list of daily comments: each row shows the author's avatar, name, time, text and like
 * count, and its like area gets a listener bound to that row's comment. Rows are recycled through
 * a holder kept in the view tag. The like listener changes the same comment objects this list
 * holds, then asks the adapter to redraw.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsania.obnotix.network.entity.DailyComment;
import com.ccxz.dadsa.R;

import java.util.ArrayList;

public final class DailyCommentAdapter extends BaseAdapter {
	/**
	 * Package-visible so the like listener can show its toasts with it.
	 */
	Context context;
	private ArrayList<DailyComment> comments;

	public DailyCommentAdapter(Context context, ArrayList<DailyComment> comments) {
		this.context = context;
		this.comments = comments;
	}

	@Override
	public final int getCount() {
		return comments.size();
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		DailyCommentViewHolder holder;
		DailyComment comment = comments.get(position);

		// A new row is inflated and its child views are looked up once; recycled rows reuse the
		// holder stored in their tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_daily_comment, null);
			holder = new DailyCommentViewHolder();
			holder.avatarView = (ImageView) convertView.findViewById(R.id.imageView_item_daily_comment_avatar);
			holder.nameView = (TextView) convertView.findViewById(R.id.textView_item_daily_comment_name);
			holder.timeView = (TextView) convertView.findViewById(R.id.textView_item_daily_comment_time);
			holder.contentView = (TextView) convertView.findViewById(R.id.textView_item_daily_comment_content);
			holder.supportCountView = (TextView) convertView.findViewById(R.id.textView_item_daily_comment_support);
			holder.supportIconView = (ImageView) convertView.findViewById(R.id.imageView_item_daily_comment_support);
			holder.supportArea = (RelativeLayout) convertView.findViewById(R.id.relativeLayout_item_daily_comment_support_hotspot);
			convertView.setTag(holder);
		} else {
			holder = (DailyCommentViewHolder) convertView.getTag();
		}

		ImageDisplayer.displayImageSimple(comment.userPicUrl, holder.avatarView);
		// The context is cast to Activity here, so this adapter must be built with an Activity.
		AppUtils.bindUserClick(comment.userId, (Activity) context, holder.avatarView, true);
		holder.nameView.setText(comment.userName);
		holder.timeView.setText(comment.submitTimeString);
		holder.contentView.setText(comment.content);
		holder.supportCountView.setText(String.valueOf(comment.zanNum));
		// Both branches set the color and the icon, so a recycled row never keeps the liked look
		// of an earlier comment.
		if (comment.hasZan) {
			holder.supportCountView.setTextColor(context.getResources().getColor(R.color.red_daily_detail_supported));
			holder.supportIconView.setImageResource(R.drawable.image_daily_detail_supported);
		} else {
			holder.supportCountView.setTextColor(context.getResources().getColor(R.color.gray_daily_detail_comment));
			holder.supportIconView.setImageResource(R.drawable.image_daily_detail_support);
		}

		// A fresh listener on each bind ties the click to the comment shown now.
		holder.supportArea.setOnClickListener(new DailyCommentZanListener(this, comment));

		return convertView;
	}
}
