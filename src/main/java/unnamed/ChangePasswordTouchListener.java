/*
 * Hides the soft keyboard on the password screen whenever a touch reaches the view this is
 * attached to.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.jalsania.obnotix.setting.detail.ChangePasswordActivity;

public final class ChangePasswordTouchListener implements View.OnTouchListener
{
    private ChangePasswordActivity activity;

    public ChangePasswordTouchListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent e) {
        ChangePasswordActivity.hideKeyboardFor(this.activity);
        // Returning false leaves the touch unconsumed, so the view still handles it normally.
        return false;
    }
}
