/*
 * Lets an AbstractCordovaActivity handle the system back key from a view. Each system back event
 * is logged and consumed, and activity.handleBack runs on the down action. Other keys, and back
 * events not flagged as system, return false so normal handling continues.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.jalsania.obnotix.cordova.AbstractCordovaActivity;

public final class BackKeyListener4 implements View.OnKeyListener {
    private AbstractCordovaActivity activity;

    public BackKeyListener4(AbstractCordovaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean result = false;
        if (event.isSystem() && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            LogDispatcher.log(event.toString());
            // Both key-down and key-up are consumed, but handleBack runs on key-down only, so one
            // press navigates once.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                LogDispatcher.log("action=ACTION_DOWN, 执行back");
                activity.handleBack();
            }
            result = true;
        }
        return result;
    }
}
