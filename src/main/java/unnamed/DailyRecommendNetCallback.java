/*
 * Receives the daily recommendation list responses and merges them into the activity's list state.
 * The request tag name tells a refresh from a load-more: a refresh replaces the stored papers,
 * while a load-more appends to them. Requests ask for 11 items. An eleventh item only signals that
 * more pages exist and is dropped before display.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.daily.detail.dailyrecommend.DailyRecommendActivity;
import com.jalsania.obnotix.network.entity.DailyPaperRecommendListBean;

import java.util.ArrayList;

public final class DailyRecommendNetCallback extends XNetCallback {
    private DailyRecommendActivity activity;

    public DailyRecommendNetCallback(DailyRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart(XNetTag tag) {
        super.onStart(tag);
    }

    @Override
    public final void onFinish(XNetTag tag) {
        // Any tag other than the refresh tag, including the load-more tag, takes the
        // loading-message branch.
        if ("NET_TAG_DAILY_PAPER_RECOMMEND_ONREFRESH".equals(tag.getName()))
            DailyRecommendActivity.getListView(activity).runDefaultRefresh();
        else
            DailyRecommendActivity.getListView(activity).sendLoadingMessage();
        super.onFinish(tag);
    }

    @Override
    public final void onFailure(XNetTag tag, Throwable throwable) {
        super.onFailure(tag, throwable);
    }

    @Override
    public final void onSuccess(XNetTag tag, String content, NetResponse response) {
        super.onSuccess(tag, content, response);
        boolean isRefresh = "NET_TAG_DAILY_PAPER_RECOMMEND_ONREFRESH".equals(tag.getName());
        DailyPaperRecommendListBean listBean = (DailyPaperRecommendListBean) response;
        // A null list becomes an empty one, so the size check and addAll below handle an empty
        // page.
        if (listBean.value.dailyPaperRecommend == null)
            listBean.value.dailyPaperRecommend = new ArrayList();
        // Example: 11 items returned drops the last, keeps 10 and sets the flag true; 7 items are
        // all kept and the flag is false.
        if (listBean.value.dailyPaperRecommend.size() < 11) {
            DailyRecommendActivity.setRefreshing(activity, false);
        } else {
            listBean.value.dailyPaperRecommend.remove(listBean.value.dailyPaperRecommend.size() - 1);
            DailyRecommendActivity.setRefreshing(activity, true);
        }
        if (isRefresh)
            DailyRecommendActivity.getDailyPapers(activity).clear();
        DailyRecommendActivity.getDailyPapers(activity).addAll(listBean.value.dailyPaperRecommend);
        // The next load-more offset is the count of papers held, e.g. 10 after one full page and
        // 20 after two.
        DailyRecommendActivity.setPageIndex(activity, DailyRecommendActivity.getDailyPapers(activity).size());
        if (DailyRecommendActivity.isFirstLoad(activity)) {
            DailyRecommendActivity.getListView(activity).showFooter();
            DailyRecommendActivity.clearFirstLoad(activity, false);
        }
        // hasMore mirrors the flag set from the page size above.
        DailyRecommendActivity.setHasMore(activity, DailyRecommendActivity.isRefreshing(activity));
        DailyRecommendActivity.getAdapter(activity).notifyDataSetChanged();
    }
}
