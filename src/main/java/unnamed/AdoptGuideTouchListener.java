/*
 * Dismisses the adopt-guide popup on any touch of its content and returns true, consuming the
 * event so the view does no further handling of it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/* default */final class AdoptGuideTouchListener implements View.OnTouchListener {
	private AdoptGuidePopup logic;

	AdoptGuideTouchListener(AdoptGuidePopup logic) {
		this.logic = logic;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		logic.popup.dismiss();
		return true;
	}
}
