/*
 * Drives a wheel view's drag state through its static accessors: beginDrag marks scrolling and
 * notifies start, moveBy scrolls, reset ends the drag, and settle scrolls any leftover offset
 * back.
 */
package unnamed;

import com.pellevel.view.WheelView;

public class WheelViewScroller {

	final WheelView view;

	public WheelViewScroller(WheelView view) {
		this.view = view;
	}

	public void beginDrag() {
		WheelView.setScrollingPerformed(view, true);
		view.notifyScrollingStarted();
	}

	public void moveBy(int delta) {
		WheelView.doScroll(view, delta);
		// The offset is clamped to plus or minus the view height; e.g. with height 200, an offset
		// of 230 becomes 200 and the scroller stops.
		final int viewHeight = view.getHeight();
		if (WheelView.getScrollingOffset(view) > viewHeight) {
			WheelView.setScrollingOffset(view, viewHeight);
			WheelView.getScroller(view).stopScrolling();
		} else if (WheelView.getScrollingOffset(view) < -viewHeight) {
			WheelView.setScrollingOffset(view, -viewHeight);
			WheelView.getScroller(view).stopScrolling();
		}
	}

	public void reset() {
		if (WheelView.isScrollingPerformed(view)) {
			view.notifyScrollingFinished();
			WheelView.setScrollingPerformed(view, false);
		}
		WheelView.setScrollingOffset(view, 0);
		view.invalidate();
	}

	public void settle() {
		// An offset of 1 pixel or less is left in place.
		if (Math.abs(WheelView.getScrollingOffset(view)) > 1) {
			WheelView.getScroller(view).scroll(WheelView.getScrollingOffset(view), 0);
		}
	}

}
