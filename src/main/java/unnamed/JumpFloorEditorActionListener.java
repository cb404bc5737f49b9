/*
 * Lets the keyboard's Go action confirm the typed floor the same way the confirm button does; it
 * returns true only for that action, so other editor actions keep their default handling.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/* default */final class JumpFloorEditorActionListener implements TextView.OnEditorActionListener {
    private JumpFloorPopup popup;

    JumpFloorEditorActionListener(JumpFloorPopup popup) {
        this.popup = popup;
    }

    @Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean result = false;

        if (actionId == EditorInfo.IME_ACTION_GO) {
            JumpFloorPopup.confirmFloor(popup);
            result = true;
        }
        return result;
    }
}
