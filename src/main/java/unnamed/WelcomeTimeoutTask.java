/*
 * Runnable that calls gotoTab on the welcome activity when it runs, with no checks of its own.
 */
package unnamed;

import com.jalsania.obnotix.WelcomeActivity;

public final class WelcomeTimeoutTask implements Runnable {
    
    private WelcomeActivity activity;
    
    public WelcomeTimeoutTask(WelcomeActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        WelcomeActivity.gotoTab(activity);
    }
}
