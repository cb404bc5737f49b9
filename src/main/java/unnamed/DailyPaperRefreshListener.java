/*
 * Starts recommend list requests for the activity's category in pages of 11. A refresh asks from
 * offset 0 and a load-more from the stored page index. Each request is tagged so the shared
 * activity callback can tell whether to replace or extend the list.
 */
package unnamed;

import com.jalsania.obnotix.daily.detail.dailypaperrecommend.DailyPaperRecommendActivity;
import com.jalsania.obnotix.util.widget.DSRefreshListView;

public final class DailyPaperRefreshListener implements RefreshListener4 {
    private DailyPaperRecommendActivity activity;


    public DailyPaperRefreshListener(DailyPaperRecommendActivity dailyPaperRecommendActivity) {
        activity = dailyPaperRecommendActivity;
    }


    @Override
    public final void onRefresh(DSRefreshListView dsrelativelayout) {
        ObnotixApi.getRecommendDailyPapers(new TipsXNetTag("NET_TAG_DAILY_PAPER_RECOMMEND_ONREFRESH", activity.getApplicationContext()),
                activity.callback, DailyPaperRecommendActivity.getCateId(activity), 0, 11);
    }

    @Override
    public final void onLoadMore(DSRefreshListView dcrefreshlinearlayout) {
        // The page index equals the number of papers already held.
        ObnotixApi.getRecommendDailyPapers(new TipsXNetTag("NET_TAG_DAILY_PAPER_RECOMMEND_ONMORE", activity.getApplicationContext()),
                activity.callback, DailyPaperRecommendActivity.getCateId(activity), DailyPaperRecommendActivity.getPageIndex(activity), 11);
    }

}
