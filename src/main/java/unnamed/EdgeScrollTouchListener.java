/*
 * Watches vertical drags on one target view and, when a drag pushes past an edge the EdgeChecker
 * reports, tells the ParentScrollController that the parent may take over scrolling. Every event,
 * for the target or not, is then handed to the wrapped listener.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public final class EdgeScrollTouchListener implements View.OnTouchListener {
	private View.OnTouchListener wrapped;
	private ParentScrollController parent;
	private View target;
	private EdgeChecker edgeChecker;
	private int lastY = 0;

	public EdgeScrollTouchListener(View.OnTouchListener wrapped,
			ParentScrollController parent, View target, EdgeChecker edgeChecker) {
		this.wrapped = wrapped;
		this.parent = parent;
		this.target = target;
		this.edgeChecker = edgeChecker;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		if (view == target) {
			int y = (int) event.getY();
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastY = y;
				break;
			case MotionEvent.ACTION_MOVE:
				// A falling y (for example 300 to 280) means the finger moves up; at the bottom
				// edge the child can go no further, so the parent is released.
				if (y < lastY && edgeChecker.isAtBottom(target)) {
					parent.setParentCanScrollFromBottom();
				}
				if (y > lastY && edgeChecker.isAtTop(target)) {
					parent.setParentCanScrollFromTop();
				}
				lastY = y;
				break;
			}
		}
		// The result comes from the wrapped listener; with none, the event stays unconsumed.
		if (this.wrapped != null) {
			return this.wrapped.onTouch(view, event);
		}
		return false;
	}
}
