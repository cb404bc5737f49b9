/*
 * Finishes the feedback activity when onDismissed is called, so a dismissal closes the whole
 * screen.
 */
package unnamed;

import com.jalsania.obnotix.setting.detail.FeedBackActivity;

public final class FeedBackCloseListener implements DismissCallback2 {
    private FeedBackActivity activity;

    public FeedBackCloseListener(FeedBackActivity feedBackActivity) {
        this.activity = feedBackActivity;
    }

    @Override
    public final void onDismissed() {
        this.activity.finish();
    }
}
