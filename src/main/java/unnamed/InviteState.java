/*
 * Holds an activity, a WeiboShareHelper created for that activity, and an integer mode for an
 * invite flow.
 */
package unnamed;

import android.app.Activity;

public final class InviteState {
    public Activity activity;
    public WeiboShareHelper helper;
    public int mode;

    public InviteState(Activity activity, int mode) {
        this.activity = activity;
        this.helper = new WeiboShareHelper(this.activity);
        this.mode = mode;
    }
}
