/*
 * Loads the topics the user has commented on, 11 at a time, so updateTopics can tell from the
 * extra item whether another page exists. A refresh asks from offset 0 and replaces the list.
 * Load-more asks from the current topic count, for example offset 10 after the first page, and
 * appends. Row taps log analytics event 3902 before opening the detail screen.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.jalsania.obnotix.circle.MyCircleFragment;
import com.jalsania.obnotix.util.widget.DSRefreshListView;

public final class MyCircleTopicsController extends MyCircleListController {

    private MyCircleFragment fragment;

    public MyCircleTopicsController(MyCircleFragment fragment2) {
        super(fragment2);
        this.fragment = fragment2;
    }

    @Override
    public final void onLoadMore(DSRefreshListView dsRefreshListView) {
        ObnotixApi.getMyCommentedTopics(new TipsXNetTag("myTopics", this.fragment.getActivity()), this.topics.size(), 11, this.refreshCallback);
        super.onLoadMore(dsRefreshListView);
    }

    @Override
    public final void onRefresh(DSRefreshListView dsRefreshListView) {
        ObnotixApi.getMyCommentedTopics(new TipsXNetTag("myTopics", this.fragment.getActivity()), 0, 11, this.loadMoreCallback);
        super.onRefresh(dsRefreshListView);
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View itemView, int position, long itemId) {
        Analytics.onEvent(this.fragment.getActivity().getApplicationContext(), "3902", "");
        super.onItemClick(adapterView, itemView, position, itemId);
    }
}
