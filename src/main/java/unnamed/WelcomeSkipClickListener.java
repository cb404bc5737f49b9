/*
 * On a click, logs an analytics event, cancels the pending timeout task on the activity's handler
 * and jumps at once based on status.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.WelcomeActivity;

public final class WelcomeSkipClickListener implements View.OnClickListener {
   
    private WelcomeActivity activity;
    private final Runnable timeoutTask;

    public WelcomeSkipClickListener(WelcomeActivity activity, Runnable timeoutTask) {
        this.activity = activity;
        this.timeoutTask = timeoutTask;
    }

    @Override
    public final void onClick(View v) {
        Analytics.onEvent(activity, "9701", "");
        // Removing the task first keeps the timeout from navigating a second time after this jump.
        WelcomeActivity.getHandler(activity).removeCallbacks(timeoutTask);
        WelcomeActivity.jumpByStatus(activity);
    }
}
