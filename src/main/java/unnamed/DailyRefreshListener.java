/*
 * Loads daily papers for the pull-to-refresh list, with the activity handling the responses.
 * Refresh and load-more use different tags so their responses can be told apart.
 */
package unnamed;

import com.jalsania.obnotix.daily.DailyActivity;
import com.jalsania.obnotix.util.widget.DSRefreshListView;

public final class DailyRefreshListener implements RefreshListener4 {
    private DailyActivity activity;

    public DailyRefreshListener(DailyActivity paramDailyActivity) {
        this.activity = paramDailyActivity;
    }

    public final void onLoadMore(DSRefreshListView paramDSRefreshListView) {
        // Load-more uses the activity's current loadedCount as the starting offset.
        ObnotixApi.getDailyPapers(new TipsXNetTag("NET_DAILY_LIST_MORE", this.activity), this.activity, this.activity.loadedCount, 2);
    }

    public final void onRefresh(DSRefreshListView paramDSRefreshListView) {
        // The count is reset before the request, so a refresh always asks from offset 0.
        this.activity.loadedCount = 0;
        ObnotixApi.getDailyPapers(new TipsXNetTag("NET_DAILY_LIST_REFRESH", this.activity), this.activity, this.activity.loadedCount, 2);
    }
}
