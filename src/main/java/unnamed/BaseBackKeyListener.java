package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.jalsania.obnotix.cordova.CordovaBaseActvity;

public final class BaseBackKeyListener implements View.OnKeyListener {
    private CordovaBaseActvity activity;

    public BaseBackKeyListener(CordovaBaseActvity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean result = false;
        // Key code 4 is KeyEvent.KEYCODE_BACK. Only the up event reaches handleBack; the down event
        // is consumed too.
        if (event.isSystem() && event.getKeyCode() == 4) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                this.activity.handleBack();
            }
            result = true;
        }
        return result;
    }
}
