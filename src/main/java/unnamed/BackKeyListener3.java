/*
 * Intercepts the system back key on a view and sends it to the activity's goBack, so back
 * navigation is decided by the activity, not the view.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.jalsania.obnotix.webview.DailyCordovaWebViewActivity;

public final class BackKeyListener3 implements View.OnKeyListener {

    private DailyCordovaWebViewActivity activity;

    public BackKeyListener3(DailyCordovaWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        // Every back event, including repeats and key-up, is reported as handled; other keys
        // return false.
        boolean handled = false;
        if(event.isSystem() && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            handled = true;
            // act only on the first key-down event, not on repeats or key up
            if (event.getEventTime() == event.getDownTime()) {
                activity.goBack();
            }
        }
        return handled;
    }
}
