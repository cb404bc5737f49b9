/*
 * Adapts a list of circle topics for a list view. Every row uses one of two item views, chosen by
 * the adapter-wide type: CircleItemView for type 1 and MyCircleItemView for any other type. Each
 * row is rebound from the topic at its position. The bind shows blocked-topic details once dirty
 * is set, and a star prompt when the topic carries user info.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalsania.obnotix.circle.CircleItemView;
import com.jalsania.obnotix.circle.MyCircleItemView;
import com.jalsania.obnotix.network.entity.CircleTopic;

import java.util.ArrayList;
import java.util.List;

public final class CircleTopicAdapter extends BaseAdapter {
	
	public CircleTopicAdapter(Context context, List<CircleTopic> topics, int type, MoreMenuListener lisenter) {
		this.topics   = topics;
		this.type     = type;
		this.listener = lisenter;
		// A null list is replaced with an empty one, so getCount, getItem and removeTopic never
		// meet a null list.
		if (this.topics == null) {
			this.topics = new ArrayList<CircleTopic>();
		}
		this.context  = context;
		this.dirty = false;
	}
	
	private List<CircleTopic> topics;
	private final int type;
	MoreMenuListener listener;
	private Context context;
	private boolean dirty;
	
	public final void markDirty(boolean dirty) {
		this.dirty = true;
	}
	
	public final void removeTopic(long tid) {
		CircleTopic topic = new CircleTopic();
		topic.id = tid;
		// List.remove drops the first element equal to a probe that holds only the id, so whether
		// a topic matches depends on CircleTopic's equals.
		this.topics.remove(topic);
		this.notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return topics.size();
	}

	@Override
	public final int getItemViewType(int position) {
		// All rows share one type, and Android requires the type to be below getViewTypeCount, so
		// type must be 0 or 1.
		return type;
	};
	
	@Override
	public final int getViewTypeCount() {
		return 2;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View ret = null;
		if (type == 1) {
			if (convertView != null && convertView instanceof CircleItemView) {
				ret = convertView;
			} else {
				ret = new CircleItemView(context);
			}
			CircleItemView view = (CircleItemView) ret;		
			if (dirty) {
				view.showBlockedTopic(topics.get(position));
			}
			view.setContent(topics.get(position));
			if (topics.get(position).uInfo != null) {
				view.setCircleTargetPromptVisibiy(topics.get(position).uInfo.starType);
			}
		} else {
			GradeSelectionAction lisenter = new GradeSelectionAction(this, position);
			if (convertView != null && convertView instanceof MyCircleItemView) {
				ret = convertView;
			} else {
				ret = new MyCircleItemView(context, lisenter);
			}
			MyCircleItemView view = (MyCircleItemView) ret;
			if (dirty) {
				view.showBlockInfo(topics.get(position));
			}
			view.setContent(topics.get(position));
			// A recycled view still holds the action created for its earlier position, so a fresh
			// action is set on every bind.
			view.setmLisenter(lisenter);
			if (topics.get(position).uInfo != null) {
				view.setCircleTargetPromptVisibiy(topics.get(position).uInfo.starType);
			}
		}
		return ret;
	}

	@Override
	public final Object getItem(int position) {
		return topics.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

}
