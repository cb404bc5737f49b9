/*
 * Shows photograph messages in a ListView, one row per message with an image, a submit time and a
 * text saying whether a result was found. Rows are recycled through a holder stored as the view's
 * tag, so findViewById runs only when a row is first inflated.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.PhotographMsg;
import com.ccxz.dadsa.R;

import java.util.List;

public final class OcrMessageAdapter extends BaseAdapter {
	private List<PhotographMsg> messages;

	public OcrMessageAdapter(List<PhotographMsg> list) {
		this.messages = list;
	}

	@Override
	public final int getCount() {
		// A null list counts as empty, but getItem and getView still index the list directly.
		return messages == null ? 0 : messages.size();
	}

	@Override
	public final Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		OcrMessageViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(Core.getInstance()).inflate(
					R.layout.item_message_ocr, null);
			holder = new OcrMessageViewHolder(this);
			holder.content = (TextView) convertView
					.findViewById(R.id.textView_item_msg_ocr_content);
			holder.time = (TextView) convertView
					.findViewById(R.id.textView_item_msg_ocr_time);
			holder.image = (ImageView) convertView
					.findViewById(R.id.imageView_item_msg_ocr);
			// The holder stored in the tag is read back in the else branch when this view is
			// recycled.
			convertView.setTag(holder);
		} else {
			holder = (OcrMessageViewHolder) convertView.getTag();
		}
		PhotographMsg msg = messages.get(position);
		// With no image URL the ImageView is cleared, so a recycled row does not keep the
		// previous message's picture.
		if (!TextUtils.isEmpty(msg.imgUrl)) {
			ImageLoader.getInstance().displayImage(
					ImageDisplayer.resolveUrl(msg.imgUrl, 1, true),
					holder.image);
		} else {
			holder.image.setImageDrawable(null);
		}
		holder.time.setText(msg.submitTimeString);
		// The content line comes only from rcmmSuccess: one fixed string when there is a result
		// and another when there is none.
		if (msg.rcmmSuccess) {
			holder.content.setText(Core.getInstance().getString(
					R.string.ocr_msg_has_result));
		} else {
			holder.content.setText(Core.getInstance().getString(
					R.string.ocr_msg_no_result));
		}
		return convertView;
	}
}
