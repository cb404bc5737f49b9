/*
 * Resets FindPasswordActivity's fields whenever the view it is attached to is touched. Returning
 * false leaves the touch unconsumed, so the view still handles it as usual.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.jalsania.obnotix.account.FindPasswordActivity;

public final class FindPasswordTouchListener implements View.OnTouchListener {
    private FindPasswordActivity activity;

    public FindPasswordTouchListener(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        FindPasswordActivity.resetFields(activity);
        return false;
    }
}
