/*
 * Dismiss callback that finishes the feedback activity once the dialog has been dismissed.
 */
package unnamed;

import com.jalsania.obnotix.wendou.StoreFeedBackActivity;

public final class StoreFeedBackCloseListener implements DismissCallback2 {

    private StoreFeedBackActivity activity;

    public StoreFeedBackCloseListener(StoreFeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissed() {
        activity.finish();
    }
}
