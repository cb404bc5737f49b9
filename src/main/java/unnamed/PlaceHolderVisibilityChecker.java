/*
 * Decides whether a placeholder page may be swiped in, based on how far its edge has moved into
 * the pager. The threshold is 160dp converted to pixels, and getTargetView hands the page's web
 * view to the caller.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.daily.detail.DailyDetailPlaceHolderView;

/**
 * Check if the place holder view should be visible
 */
final class PlaceHolderVisibilityChecker implements ScrollTarget {

    DailyDetailPlaceHolderView placeHolderView;
    private int preloadThreshold;

    public PlaceHolderVisibilityChecker(DailyDetailPagerAdapter pagerAdapter,
                                        DailyDetailPlaceHolderView view) {
        preloadThreshold = 0;

        placeHolderView = view;
        preloadThreshold = AppUtils.dpToPx(160);
    }

    @Override
    public final boolean canSwipe(SwipeDirection2 direction, View pager) {
        switch (direction) {
            default:
                return false;

            case BOTTOM:
                if (placeHolderView.getBottom() > preloadThreshold) {
                    return true;
                }
                break;

            case TOP:
                if (pager.getMeasuredHeight() - placeHolderView.getTop() > preloadThreshold) {
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public final View getTargetView() {
        return placeHolderView.getWebView();
    }

    @Override
    public final boolean isTransitioning() {
        // Always reports a transition in progress.
        return true;
    }


}
