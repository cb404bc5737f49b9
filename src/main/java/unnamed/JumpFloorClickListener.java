/*
 * Dispatches clicks inside the jump-floor popup by view id: the background and the close button
 * dismiss it with a delay, the confirm button runs confirmFloor, and other ids are ignored.
 */
package unnamed;

import android.view.View;

import com.ccxz.dadsa.R;

/* default */final class JumpFloorClickListener implements View.OnClickListener {
    private JumpFloorPopup popup;

    JumpFloorClickListener(JumpFloorPopup popup) {
        this.popup = popup;
    }

    @Override
	public final void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.view_popup_background:
            case R.id.button_circle_jump_close:

                popup.dismissWithDelay();
                break;
            case R.id.button_circle_jump_comfirm:
                JumpFloorPopup.confirmFloor(popup);
                break;
            default:
                break;
        }
    }

}
