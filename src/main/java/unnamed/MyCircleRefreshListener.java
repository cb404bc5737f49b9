/*
 * Relays pull-to-refresh and load-more events from the list view to the fragment's item adapter.
 * The adapter is looked up on every call, so events reach whichever adapter the fragment holds at
 * that moment.
 */
package unnamed;

import com.jalsania.obnotix.circle.MyCircleFragment;
import com.jalsania.obnotix.util.widget.DSRefreshListView;

public final class MyCircleRefreshListener implements RefreshListener4 {

    private MyCircleFragment fragment;

    public MyCircleRefreshListener(MyCircleFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public final void onRefresh(DSRefreshListView dsRefreshListView) {
        MyCircleFragment.getItemAdapter(this.fragment).onRefresh(dsRefreshListView);
    }

    @Override
    public final void onLoadMore(DSRefreshListView dsRefreshListView) {
        MyCircleFragment.getItemAdapter(this.fragment).onLoadMore(dsRefreshListView);
    }
}
