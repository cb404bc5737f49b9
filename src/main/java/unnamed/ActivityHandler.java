/*
 * Routes messages posted to this Handler onto the FragmentActivity it was built with, choosing the
 * call by message.what; any code other than 1 or 2 goes to the default Handler handling, which
 * does nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

public final class ActivityHandler extends Handler {
    private FragmentActivity activity;

    public ActivityHandler(FragmentActivity fragmentActivity) {
        this.activity = fragmentActivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                if (this.activity.c) {
                    this.activity.a(false);
                    return;
                }
                return;
            case 2:
                // On every code 2 message these two calls run in this order.
                this.activity.c_();
                this.activity.b.f();
                return;
            default:
                super.handleMessage(message);
                return;
        }
    }
}
