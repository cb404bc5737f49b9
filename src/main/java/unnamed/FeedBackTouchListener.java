/*
 * On any touch, hides the soft keyboard for all three input fields of the feedback screen:
 * content, account and telephone.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.jalsania.obnotix.setting.detail.FeedBackActivity;

public final class FeedBackTouchListener implements View.OnTouchListener {
    private FeedBackActivity feedBackActivity;

    public FeedBackTouchListener(FeedBackActivity feedBackActivity) {
        this.feedBackActivity = feedBackActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        AppUtils.setSoftInputVisible(FeedBackActivity.getContentEdit(this
                .feedBackActivity), false);
        AppUtils.setSoftInputVisible(FeedBackActivity.getAccountEdit(this
                .feedBackActivity), false);
        AppUtils.setSoftInputVisible(FeedBackActivity.getTelEdit(this
                .feedBackActivity), false);
        // Returning false leaves the touch unconsumed, so scrolling and clicks still work on the
        // touched view.
        return false;
    }
}
