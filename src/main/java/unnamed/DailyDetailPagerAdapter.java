/*
 * Supplies the views of a paged daily detail. The current page starts loading at once, while the
 * previous and next pages are placeholders built from the neighbour fields of the
 * DailyDetailyExInfo given to setDetailInfo. When a neighbour id is -1, or no info has been set, a
 * short no-more view is inflated instead. Each DailyDetailPlaceHolderView carries a
 * PlaceHolderVisibilityChecker as its tag, and all pages share the same activity and web view
 * listener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalsania.obnotix.daily.detail.DailyDetailPlaceHolderView;
import com.jalsania.obnotix.network.entity.DailyDetailyExInfo;
import com.ccxz.dadsa.R;

public final class DailyDetailPagerAdapter extends PageAdapter {
    private Activity activity;
    private GuideCompletionCallback webViewListener;
    /**
     * Id of the paper shown first; it is given to the current page view.
     */
    private int placeHolderId;
    private String url;
    private DailyDetailyExInfo detailInfo;

    public DailyDetailPagerAdapter(Activity activity,
                                   GuideCompletionCallback guideCompletionCallback, int detailByOthersId, String detailUrl) {
        this.activity = activity;
        webViewListener = guideCompletionCallback;
        placeHolderId = detailByOthersId;
        // An empty or null url falls back to a fixed default address, so the first page always has
        // something to load.
        url = detailUrl;
        if (TextUtils.isEmpty(url))
            url = "http://www.qa-app.example";
    }

    @Override
    public final View createPlaceHolderView(ViewGroup view) {
        Context context = view.getContext();
        DailyDetailPlaceHolderView placeHolderView = new DailyDetailPlaceHolderView(context);
        placeHolderView.setId(placeHolderId);
        placeHolderView.setUrl(url);

        placeHolderView.setOnWebViewListener(webViewListener);
        placeHolderView.setCurrentActivity(activity);

        // Only the current page loads here; neighbour pages are built with
        // setShowPlaceHolder(true) and are not loaded.
        placeHolderView.load();
        Activity activity = this.activity;
        PlaceHolderVisibilityChecker visibilityChecker = new PlaceHolderVisibilityChecker(this,
                placeHolderView);
        // The checker stored as the tag carries the swipe thresholds and the web view target for
        // this page.
        placeHolderView.setTag(visibilityChecker);
        return placeHolderView;
    }

    @Override
    public final View getPrePageView(View placeHolderView, ViewGroup view) {
        // Both the first paper of a list and a server reply with preId -1 end up on this branch.
        if (this.detailInfo == null || this.detailInfo.value == null || this.detailInfo.value.preId == -1) {
            return buildNoMorlPlaceHolder(activity, view, R.layout.view_daily_detail_has_no_pre);
        }
        return this.buildPlaceHolder(true, this.detailInfo.value.preId, this.detailInfo.value.preLinkUrl, this.detailInfo.value.preTitle, this.detailInfo.value.preImgUrl);
    }

    /**
     * The view is inflated without being attached to the parent, then measured to the parent's
     * full width and one eighth of its measured height. For example, a 1600px-tall parent gives a
     * 200px tip. With a null parent the view is left unmeasured.
     */
    private View buildNoMorlPlaceHolder(Activity activity, ViewGroup view, int layoutId) {
        View noMoreTipsView = LayoutInflater.from(activity).inflate(layoutId, view, false);
        if (view != null) {
            int width = view.getMeasuredWidth();
            int height = view.getMeasuredHeight() / 8;
            noMoreTipsView.measure(View.MeasureSpec.makeMeasureSpec(width,
                    View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height,
                    View.MeasureSpec.EXACTLY));
        }
        return noMoreTipsView;
    }

    @Override
    public final View getNextPageView(View placeHolderView, ViewGroup view) {
        if (this.detailInfo == null || this.detailInfo.value == null || this.detailInfo.value.nextId == -1) {
            return buildNoMorlPlaceHolder(activity, view, R.layout.view_daily_detail_has_no_next);
        }
        return this.buildPlaceHolder(false, this.detailInfo.value.nextId, this.detailInfo.value.nextLinkUrl, this.detailInfo.value.nextTitle, this.detailInfo.value.nextImgUrl);
    }

    /**
     * IsForPre only chooses whether the view is marked as the previous or the next page; both
     * kinds are otherwise set up the same way from the given id, url, title and share image.
     */
    private View buildPlaceHolder(boolean IsForPre, int id, String detailUrl, String detailTitle, String detailImageUrl) {
        Activity activity = this.activity;
        View preDetailPlaceHolder = new DailyDetailPlaceHolderView(activity);
        DailyDetailPlaceHolderView placeHolderView = (DailyDetailPlaceHolderView) preDetailPlaceHolder;
        PlaceHolderVisibilityChecker visibilityChecker = new PlaceHolderVisibilityChecker(this,
                placeHolderView);
        preDetailPlaceHolder.setTag(visibilityChecker);
        DailyDetailPlaceHolderView detailPlaceHolderview = visibilityChecker.placeHolderView;
        detailPlaceHolderview.setId(id);
        detailPlaceHolderview.setUrl(detailUrl);
        detailPlaceHolderview.setTitle(detailTitle);
        detailPlaceHolderview.setShareImageUrl(detailImageUrl);
        detailPlaceHolderview.setOnWebViewListener(webViewListener);
        detailPlaceHolderview.setCurrentActivity(activity);
        detailPlaceHolderview.setShowPlaceHolder(true);
        if (IsForPre) {
            detailPlaceHolderview.setIsForPre();
        } else {
            detailPlaceHolderview.setIsForNext();
        }
        return preDetailPlaceHolder;
    }

    /**
     * Until this is called, both neighbour sides show the no-more view.
     */
    public final void setDetailInfo(DailyDetailyExInfo info) {
        detailInfo = info;
    }
}
