/*
 * Shared base for the my-circle topic lists. It keeps the loaded topics, owns one callback that
 * replaces the list and one that appends to it, and opens the detail screen for a tapped row.
 * Subclasses issue the actual requests in onRefresh and onLoadMore; the base versions of those do
 * nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalsania.obnotix.circle.MyCircleFragment;
import com.jalsania.obnotix.circle.detail.CircleDetailActivity;
import com.jalsania.obnotix.network.entity.CircleTopic;
import com.jalsania.obnotix.util.widget.DSRefreshListView;

import java.util.ArrayList;
import java.util.List;

public abstract class MyCircleListController implements RefreshListener4, AdapterView.OnItemClickListener {

    ErrorOnlyListener loadMoreCallback;
    MyCircleFragment fragment;
    ErrorOnlyListener refreshCallback;
    protected List<CircleTopic> topics;

    public MyCircleListController(MyCircleFragment fragment2) {
        this.fragment = fragment2;
        this.topics = new ArrayList<CircleTopic>();
        this.refreshCallback = new MyCircleRefreshCallback(this);
        this.loadMoreCallback = new MyCircleLoadMoreCallback(this);
    }

    @Override
    public void onLoadMore(DSRefreshListView refreshView) {
    }

    @Override
    public void onRefresh(DSRefreshListView refreshView) {
    }

    /**
     * The more flag clears the list first, so true means replace and false means append. For
     * example, 11 returned topics keep 10 and set hasMore true, while 7 keep all 7 and set it
     * false. A null page counts as empty and turns load-more off.
     */
    public void updateTopics(List<CircleTopic> topics2, boolean more) {
        if (topics2 == null) {
            topics2 = new ArrayList<CircleTopic>();
        }
        if (more) {
            this.topics.clear();
        }
        // an extra eleventh item only signals that more pages exist
        if (topics2.size() <= 10) {
            MyCircleFragment.getListView(this.fragment).setHasMore(false);
        } else {
            topics2.remove(topics2.size() - 1);
            MyCircleFragment.getListView(this.fragment).setHasMore(true);
        }
        this.topics.addAll(topics2);
        MyCircleFragment.getWrapperAdapter(this.fragment).showFooter(true);
        MyCircleFragment.getWrapperAdapter(this.fragment).notifyDataSetChanged();
    }

    public final List<CircleTopic> getTopics() {
        return this.topics;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View itemView, int position, long itemId) {
        // Positions include header rows, so with one header, position 1 is topic index 0. The
        // range check skips header and footer rows.
        int position2 = position - MyCircleFragment.getListView(this.fragment).getHeaderViewsCount();
        if (position2 < MyCircleFragment.getItemAdapter(this.fragment).topics.size() && position2 >= 0) {
            CircleTopic topic = MyCircleFragment.getItemAdapter(this.fragment).topics.get(position2);
            Intent intent = new Intent(this.fragment.getActivity(), CircleDetailActivity.class);
            intent.putExtra("key_circle_id", topic.id);
            intent.putExtra("KEY_CIRCLE_TYPE", MyCircleFragment.mapTabIndex(this.fragment, topic.blockId));
            this.fragment.getActivity().startActivityForResult(intent, 0);
        }
    }
}
