/*
 * Keeps track of the current daily paper and its neighbours, and delivers a DailyDetailyExInfo to
 * a NavigationListener. loadDetail first moves the current title, image and link into the previous
 * slots of navState. It then either asks the server (navMode 0) or builds the info from the held
 * dailyPapers list (navMode 1). Both paths end in onDetailLoaded or onDetailFailed, which the
 * network callback also calls, so detailInfo, currentId and navState are shared between callers
 * and network replies. dailyPapers and navMode need to be set before loadDetail for list mode to
 * find anything.
 */
package unnamed;

import android.text.TextUtils;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.network.entity.DailyDetailyExInfo;
import com.jalsania.obnotix.network.entity.DailyDetailyExInfo$Value;
import com.jalsania.obnotix.network.entity.DailyPaperRecommendListBean$DailyPaper;

import java.util.ArrayList;

/**
 * Handles navigation between the details of daily paper. Give it a list of
 * daily papers, and it manages loading details of the item and its
 * front and back (previous and next item in the list).
 * <p>
 * 如果处于在一个列表页面点击进入详情页，则详情页需要记录所属的列表类型以及对应的列表，方便实现上下滑动。
 */
public final class DailyDetailNavigator {
    /**
     * Called once per successful load; while null, results are kept but not delivered.
     */
    public NavigationListener navigationListener;
    /**
     * Starts as an empty info with a non-null value, so list mode can fill the pre and next fields
     * in place; a server reply replaces the whole object.
     */
    public DailyDetailyExInfo detailInfo;
    /**
     * Holds the current and previous title, image and link, which are used to roll back after a
     * failed load.
     */
    public NavigationState navState;

    public ArrayList<DailyPaperRecommendListBean$DailyPaper> dailyPapers;
    /**
     * 0 loads from the server and 1 from dailyPapers; any other value makes loadDetail only update
     * navState and currentId.
     */
    public int navMode;
    /**
     * -1 means no paper is selected yet; list mode looks this id up in dailyPapers.
     */
    public int currentId;
    private int lastId;

    private ErrorOnlyListener netCallback;

    public DailyDetailNavigator() {
        netCallback = new DailyDetailNetCallback(this);
        detailInfo = new DailyDetailyExInfo();
        detailInfo.value = new DailyDetailyExInfo$Value();
        navState = new NavigationState();
        currentId = -1;
        lastId = -1;
    }

    /**
     * Load data for the specified detail, so that it can be displayed as soon
     * as possible.
     *
     * @param dailyId         日报ID
     * @param detailTitle     日报标题
     * @param detailUrl       日报URL
     * @param detailImageUrl  日报IMG地址
     */
    public final void loadDetail(final int dailyId, final String detailTitle,
                                 final String detailUrl, final String detailImageUrl) {
        // Saving the old values before overwriting them lets onDetailFailed put them back.
        navState.previousTitle = navState.currentTitle;
        navState.previousImageUrl = navState.currentImageUrl;
        navState.previousLinkUrl = navState.currentLinkUrl;
        navState.currentTitle = detailTitle;
        navState.currentImageUrl = detailImageUrl;
        navState.currentLinkUrl = detailUrl;
        currentId = dailyId;

        switch (navMode) {
            case 0:
                // request the detail from the server
                ObnotixApi.getDailyPaperDetail(new XNetTag("get_daily_detail_comment_info"),
                        netCallback, currentId);
                break;
            case 1:
                // take the detail and its neighbours from the list
                int currentIndex = DailyDetailNavigator.this.getCurrentIndex();
                // An id that is not in the list (index -1) is reported as failure code 1000,
                // through the same path a network error takes.
                if (currentIndex < 0 || currentIndex >= getSize()) {
                    onDetailFailed(new XNetTag("get_daily_detail_comment_info"),
                            new ResultException(1000, "can't find data"));
                    break;
                }
                // List mode answers synchronously, so the listener is called before loadDetail
                // returns.
                onDetailLoaded(new XNetTag("get_daily_detail_comment_info"), getDetailInfo());
                break;
            default:
                break;
        }
    }

    /**
     * Linear search for the first paper whose id equals currentId. It returns -1 for a null list
     * or no match, and duplicate ids resolve to the earliest entry.
     */
    private int getCurrentIndex() {
        if (dailyPapers != null) {
            int startIndex;
            int size = dailyPapers.size();
            int i = 0;
            while (true) {
                if (i >= size) {
                    startIndex = -1;
                    break;
                }
                if (dailyPapers.get(i).id == currentId) {
                    startIndex = i;
                    break;
                }
                ++i;
            }
            return startIndex;
        }
        return -1;
    }

    private int getSize() {
        if (dailyPapers != null) {
            return dailyPapers.size();
        }
        return 0;
    }

    /**
     * Fills detailInfo.value in place with the neighbours of currentId. Example: ids [5,7,9] with
     * currentId 7 give index 1, preId 5 and nextId 9. At index 0 the pre fields become -1 and
     * empty strings, which the pager adapter reads as no previous page. A null list or an
     * out-of-range index returns the info unchanged.
     */
    private DailyDetailyExInfo getDetailInfo() {
        int currentIndex = DailyDetailNavigator.this.getCurrentIndex();
        DailyDetailyExInfo info = detailInfo;
        if (dailyPapers != null && currentIndex >= 0 && currentIndex < dailyPapers.size() && info != null) {
            if (currentIndex - 1 >= 0) {
                info.value.preId = dailyPapers.get(currentIndex - 1).id;
                info.value.preLinkUrl = dailyPapers.get(currentIndex - 1).linkUrl;
                // Only the first image url is used; a paper without images gives an empty string.
                info.value.preImgUrl = dailyPapers.get(currentIndex - 1).imageUrls != null
                        && dailyPapers.get(currentIndex - 1).imageUrls.length > 0
                        ? dailyPapers.get(currentIndex - 1).imageUrls[0] : "";
                info.value.preTitle = dailyPapers.get(currentIndex - 1).title;
            } else {
                info.value.preId = -1;
                info.value.preLinkUrl = "";
                info.value.preImgUrl = "";
                info.value.preTitle = "";
            }

            // At the last index, nextId becomes -1 and the next fields are empty.
            if (currentIndex != -1 && currentIndex + 1 < dailyPapers.size()) {
                info.value.nextId = dailyPapers.get(currentIndex + 1).id;
                info.value.nextLinkUrl = dailyPapers.get(currentIndex + 1).linkUrl;
                info.value.nextImgUrl = dailyPapers.get(currentIndex + 1).imageUrls != null
                        && dailyPapers.get(currentIndex + 1).imageUrls.length > 0
                        ? dailyPapers.get(currentIndex + 1).imageUrls[0] : "";
                info.value.nextTitle = dailyPapers.get(currentIndex + 1).title;
            } else {
                info.value.nextId = -1;
                info.value.nextLinkUrl = "";
                info.value.nextImgUrl = "";
                info.value.nextTitle = "";
            }

            // Link, counts and comment type are copied from the list entry, so list mode needs no
            // server reply for them.
            info.value.linkUrl = dailyPapers.get(currentIndex).linkUrl;
            info.value.zanNum = dailyPapers.get(currentIndex).zanNum;
            info.value.tucaoNum = dailyPapers.get(currentIndex).tucaoNum;
            info.value.pinglunNum = dailyPapers.get(currentIndex).pinglunNum;
            info.value.commentType = dailyPapers.get(currentIndex).commentType;
        }
        return info;
    }

    /**
     * Only a DailyDetailyExInfo tagged get_daily_detail_comment_info replaces detailInfo. Any
     * other reply still notifies the listener, with the info held before.
     */
    final void onDetailLoaded(XNetTag namedTag, NetResponse rawData) {
        if (namedTag.getName().equals("get_daily_detail_comment_info")
                && rawData instanceof DailyDetailyExInfo) {
            detailInfo = (DailyDetailyExInfo) rawData;
        }

        if (navigationListener != null) {
            navigationListener.onInfoLoaded(detailInfo);
        }
    }

    /**
     * Rolls back to the state before loadDetail. Each previous title, image and link is restored
     * only when non-empty, so a failed first load keeps the new values. currentId goes back only
     * when lastId is not -1.
     */
    final void onDetailFailed(XNetTag namedTag, Throwable exception) {
        if ("get_daily_detail_comment_info".equals(namedTag.getName())) {
            if (lastId != -1) {
                currentId = lastId;
            }

            if (!TextUtils.isEmpty(navState.previousTitle))
                navState.currentTitle = navState.previousTitle;
            if (!TextUtils.isEmpty(navState.previousImageUrl))
                navState.currentImageUrl = navState.previousImageUrl;
            if (!TextUtils.isEmpty(navState.previousLinkUrl))
                navState.currentLinkUrl = navState.previousLinkUrl;
        }

        // the listener is not told about the failure
    }

}
