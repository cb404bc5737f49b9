/*
 * Handles replies to the recommend list requests made by DailyPaperRefreshListener, telling a
 * refresh from a load-more by the tag name. Each request asks for 11 papers. An 11th entry only
 * signals that more exist, so it is dropped and the more flag is set. Refresh replies replace the
 * list and load-more replies append to it, and the new list size becomes the offset for the next
 * load-more.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.daily.detail.dailypaperrecommend.DailyPaperRecommendActivity;
import com.jalsania.obnotix.network.entity.DailyPaperRecommendListBean;

import java.util.ArrayList;

public final class DailyPaperRecommendListener extends XNetCallback {

    private DailyPaperRecommendActivity activity;

    public DailyPaperRecommendListener(DailyPaperRecommendActivity paperRecomendActivity) {
        activity = paperRecomendActivity;
    }

    @Override
    public final void onStart(XNetTag tag) {
        super.onStart(tag);
    }

    @Override
    public final void onFinish(XNetTag tag) {
        // Ends whichever list animation matches the request, whether the request succeeded or
        // failed.
        if ("NET_TAG_DAILY_PAPER_RECOMMEND_ONREFRESH"
                .equals(tag.getName())) {
            DailyPaperRecommendActivity.getListView(activity).runDefaultRefresh();
        } else {
            DailyPaperRecommendActivity.getListView(activity).sendLoadingMessage();
        }
        super.onFinish(tag);
    }

    @Override
    public final void onFailure(XNetTag tag, Throwable t) {
        super.onFailure(tag, t);
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public final void onSuccess(XNetTag xnettag, String s, NetResponse netresponse) {
        super.onSuccess(xnettag, s, netresponse);
        boolean flag;
        if ("NET_TAG_DAILY_PAPER_RECOMMEND_ONREFRESH"
                .equals(xnettag.getName()))
            flag = true;
        else
            flag = false;

        DailyPaperRecommendListBean dailypaperrecommendlistbean =
                (DailyPaperRecommendListBean) netresponse;

        // A missing list is treated as an empty page, which ends paging.
        if (dailypaperrecommendlistbean.value.dailyPaperRecommend == null) {
            dailypaperrecommendlistbean.value.dailyPaperRecommend = new ArrayList();
        }

        // Example: 11 received items leave 10 shown and mark more as available; 7 items are all
        // shown and paging stops.
        if (dailypaperrecommendlistbean.value.dailyPaperRecommend.size() < 11) {
            DailyPaperRecommendActivity.setRefreshing(activity, false);
        } else {
            dailypaperrecommendlistbean.value.dailyPaperRecommend.remove(dailypaperrecommendlistbean.value.dailyPaperRecommend.size() - 1);
            DailyPaperRecommendActivity.setRefreshing(activity, true);
        }

        if (flag) {
            DailyPaperRecommendActivity.getDailyPapers(activity).clear();
        }

        DailyPaperRecommendActivity.getDailyPapers(activity).addAll(dailypaperrecommendlistbean.value.dailyPaperRecommend);
        // The page index is the number of papers held, used as the start offset of the next
        // request.
        DailyPaperRecommendActivity.setPageIndex(activity, DailyPaperRecommendActivity.getDailyPapers(activity).size());

        // The footer is shown once, after the first successful reply.
        if (DailyPaperRecommendActivity.isFirstLoad(activity)) {
            DailyPaperRecommendActivity.getListView(activity).showFooter();
            DailyPaperRecommendActivity.clearFirstLoad(activity, false);
        }

        // The refreshing flag here carries the has-more result set above.
        DailyPaperRecommendActivity.setHasMore(activity, DailyPaperRecommendActivity.isRefreshing(activity));
        DailyPaperRecommendActivity.getAdapter(activity).notifyDataSetChanged();
    }
}
