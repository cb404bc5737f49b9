/*
 * Starts daily recommendation requests for the list's pull-to-refresh and load-more events, with
 * both reporting to the activity's callback. Refresh asks from offset 0 and load-more from the
 * activity's page index. Each asks for 11 items, one more than the 10 a full page keeps.
 */
package unnamed;

import com.jalsania.obnotix.daily.detail.dailyrecommend.DailyRecommendActivity;
import com.jalsania.obnotix.util.widget.DSRefreshListView;

public final class DailyRecommendRefreshListener implements RefreshListener4 {
    private DailyRecommendActivity activity;

    public DailyRecommendRefreshListener(DailyRecommendActivity dailyRecommendActivity) {
        this.activity = dailyRecommendActivity;
    }

    @Override
    public final void onRefresh(DSRefreshListView listView) {
        // DailyRecommendNetCallback compares this tag name to tell a refresh from a load-more, so
        // the two strings must match.
        ObnotixApi.getRecommendDailyPapers(new TipsXNetTag("NET_TAG_DAILY_PAPER_RECOMMEND_ONREFRESH", this.activity.getApplicationContext()), activity.callback, DailyRecommendActivity.getCateId(activity), 0, 11);
    }

    @Override
    public final void onLoadMore(DSRefreshListView listView) {
        ObnotixApi.getRecommendDailyPapers(new TipsXNetTag("NET_TAG_DAILY_PAPER_RECOMMEND_ONMORE", activity.getApplicationContext()), activity.callback, DailyRecommendActivity.getCateId(activity), DailyRecommendActivity.getPageIndex(activity), 11);
    }
}
