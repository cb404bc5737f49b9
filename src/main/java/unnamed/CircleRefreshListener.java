/*
 * Pull-to-refresh handler for the circle list. A refresh rebuilds the banner header for the
 * fragment's circle type and reloads topics from the start, while load-more requests the next
 * batch. Both mark the fragment as loaded first.
 */
package unnamed;

import com.jalsania.obnotix.circle.CircleActivity;
import com.jalsania.obnotix.circle.CircleFragment;
import com.jalsania.obnotix.util.widget.DSRefreshListView;

public final class CircleRefreshListener implements RefreshListener4 {

    private CircleFragment fragment;

    public CircleRefreshListener(CircleFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override public final void onRefresh(DSRefreshListView dsRefreshListView) {
        if (CircleFragment.getHeaderView(this.fragment) != null) {
            CircleFragment.getHeaderView(this.fragment).removeAllViews();
            // The banner gets a one-element tab type array picked by circle type, so getCircleType
            // must be a valid index into CircleActivity.tabTypes.
            CircleFragment.setHeaderHelper(this.fragment, new BannerManager(this.fragment.getActivity(),
                    new int[] { CircleActivity.tabTypes[CircleFragment.getCircleType(this.fragment)] }));
            CircleFragment.getHeaderHelper(this.fragment).addTo(CircleFragment.getHeaderView(this.fragment));
        }
        CircleFragment.setLoaded(this.fragment, true);
        CircleFragment.loadTopics(this.fragment, true);
    }

    @Override public final void onLoadMore(DSRefreshListView dsRefreshListView) {
        CircleFragment.setLoaded(this.fragment, true);
        CircleFragment.loadTopics(this.fragment, false);
    }
}
