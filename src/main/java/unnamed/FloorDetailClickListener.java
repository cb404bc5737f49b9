/*
 * Closes the floor-detail popup on a click of any view it is attached to; the content container id
 * and every other id take the same dismiss path.
 */
package unnamed;

import android.view.View;

import com.ccxz.dadsa.R;

/* default */final class FloorDetailClickListener implements android.view.View.OnClickListener {
    private FloorDetailPopup popup;

    FloorDetailClickListener(FloorDetailPopup popup) {
        this.popup = popup;
    }

	@Override
	public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.relativeLayout_circle_floor:
                FloorDetailPopup.dismissPopup(popup);
                break;
            default:
                FloorDetailPopup.dismissPopup(popup);
                break;
        }
    }
}
