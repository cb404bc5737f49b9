/*
 * Shows another user's circle topics as paged rows of CircleItemView and reuses recycled rows.
 * Parsed topics can be stamped with an author set in advance. A click opens the topic's detail
 * screen with a back-button label.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.jalsania.obnotix.circle.CircleItemView;
import com.jalsania.obnotix.circle.detail.CircleDetailActivity;
import com.jalsania.obnotix.network.entity.CircleTopic;
import com.jalsania.obnotix.network.entity.CircleUser;
import com.jalsania.obnotix.network.entity.OtherUserGroupBean;
import com.ccxz.dadsa.R;

import java.util.Iterator;
import java.util.List;

/**
 * Pages the other user's circle topics, starting from the list argument.
 */
public final class OtherUserCircleAdapter extends
		PagedBaseAdapter<CircleTopic> {
	/**
	 * This stays null until setAuthor is called; while it is null, parsed topics keep their own
	 * user info.
	 */
	private CircleUser author;

	public OtherUserCircleAdapter(Context context, List<CircleTopic> list,
			int pageSize, boolean hasMore) {
		super(context, list, pageSize, hasMore);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		CircleTopic t = getItem(position);
		Context context = this.context;
		View itemView;
		if (convertView == null) {
			itemView = new CircleItemView(context);
		} else {
			itemView = convertView;
		}
		((CircleItemView) itemView).setContent(t);
		return itemView;
	}

	@Override
	protected final List<CircleTopic> parseItems(NetResponse data) {
		// A null response or a null value returns null, which updateItems treats as no data, so
		// the current items stay.
		if (data == null) {
			return null;
		}
		if (((OtherUserGroupBean) data).value == null) {
			return null;
		}
		List<CircleTopic> items = ((OtherUserGroupBean) data).value.topics;
		// Each topic gets a reference to the same author object. A later setAuthor call does not
		// change topics that were already parsed.
		if (author != null && items != null && !items.isEmpty()) {
			Iterator<CircleTopic> iterator = items.iterator();
			while (iterator.hasNext()) {
				iterator.next().uInfo = author;
			}
		}
		return ((OtherUserGroupBean) data).value.topics;
	}

	@Override
	protected final String getStatCode() {
		return "3803";
	}

	@Override
	public final void openItem(int position) {
		CircleTopic t = getItem(position);
		Context context = this.context;
		Intent intent=new Intent(context, CircleDetailActivity.class);
		// The topic id and the localized back label are passed to CircleDetailActivity under
		// string keys.
		intent.putExtra("key_circle_id", t.id);
        intent.putExtra("key_back_button_text",context.getString(R.string.text_back));
        context.startActivity(intent);
	}

	public final void setAuthor(CircleUser author) {
		this.author = author;
	}
}
