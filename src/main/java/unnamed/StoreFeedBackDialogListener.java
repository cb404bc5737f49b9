/*
 * Dialog button handler for the feedback screen; the left and right buttons both submit the
 * feedback through StoreFeedBackActivity.commitFeedback.
 */
package unnamed;

import com.jalsania.obnotix.wendou.StoreFeedBackActivity;

public final class StoreFeedBackDialogListener implements DialogButtonListener {

    private StoreFeedBackActivity activity;

    public StoreFeedBackDialogListener(StoreFeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonRight() {
        StoreFeedBackActivity.commitFeedback(activity);
    }

    @Override
    public void onButtonLeft() {
        StoreFeedBackActivity.commitFeedback(activity);
    }
}
