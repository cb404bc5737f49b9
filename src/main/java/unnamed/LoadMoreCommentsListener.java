/*
 * Connects the refresh list's load-more gesture to the activity's loadDownside.
 */
package unnamed;

import com.jalsania.obnotix.circle.detail.CircleDetailActivity;
import com.jalsania.obnotix.util.widget.DSRefreshListView;

public final class LoadMoreCommentsListener
    implements RefreshListener4
{
    private CircleDetailActivity activity;

    public LoadMoreCommentsListener(CircleDetailActivity paramCircleDetailActivity)
    {
        this.activity = paramCircleDetailActivity;
    }

    @Override
    public final void onLoadMore(DSRefreshListView paramDSRefreshListView)
    {
        CircleDetailActivity.loadDownside(this.activity);
    }

    /**
     * Pull-to-refresh does nothing on this screen.
     */
    @Override
    public final void onRefresh(DSRefreshListView paramDSRefreshListView)
    {
    }
}
