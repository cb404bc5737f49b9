/*
 * On any touch, releases the parent at both edges at once.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public final class ParentScrollTouchListener implements View.OnTouchListener {
	private ParentScrollController parent;
	public ParentScrollTouchListener(ParentScrollController parent) {
		this.parent = parent;
	}
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		parent.setParentCanScrollFromTop();
		parent.setParentCanScrollFromBottom();
		// Returning false leaves the event unconsumed, so normal touch handling still runs.
		return false;
	}
	
}
