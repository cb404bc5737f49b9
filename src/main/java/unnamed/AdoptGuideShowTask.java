/*
 * Runnable that centres the adopt-guide popup over the anchor's window and then clears the stored
 * show flag.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;

public final class AdoptGuideShowTask implements Runnable {
	private AdoptGuidePopup logic;
	private final View anchorView;

	public AdoptGuideShowTask(AdoptGuidePopup logic, View anchorView) {
		this.logic = logic;
		this.anchorView = anchorView;
	}

	@Override
	public final void run() {
		/* 设置popupWindows显示位置 */
		if (anchorView.getWindowToken() != null) {
			// Reached only when the anchor is attached to a window; otherwise the run does nothing
			// and the flag stays set for a later attempt.
			logic.popup.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
			AdoptGuidePrefs.clearShowFlag();
		}
	}
}
