/*
 * Hides the soft keyboard on the nickname screen whenever a touch reaches the view this is
 * attached to.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.jalsania.obnotix.setting.detail.ChangeNickNameActivity;

public final class ChangeNickNameTouchListener implements View.OnTouchListener {
    private ChangeNickNameActivity activity;

    public ChangeNickNameTouchListener(ChangeNickNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent e) {
        ChangeNickNameActivity.hideKeyboardFor(this.activity);
        // Returning false leaves the touch unconsumed, so the view still handles it normally.
        return false;
    }
}
