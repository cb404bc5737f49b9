/*
 * Dismisses the adopt-guide popup when its confirm button is clicked, reading the popup field at
 * click time.
 */
package unnamed;

import android.view.View;

/* default */ final class AdoptGuideButtonListener implements View.OnClickListener {
	private AdoptGuidePopup logic;

	AdoptGuideButtonListener(AdoptGuidePopup logic) {
		this.logic = logic;
    }

	@Override
	public final void onClick(View v) {
		logic.popup.dismiss();
	}
}
