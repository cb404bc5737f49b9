/*
 * A ScrollTarget that never allows a swipe, is never transitioning and has no view.
 */
package unnamed;

import android.view.View;

public final class NoOpScrollTarget implements ScrollTarget {

	@Override
	public final boolean canSwipe(SwipeDirection2 direction,View view) {
		return false;
	}

	@Override
	public final boolean isTransitioning() {
		return false;
	}

	@Override
	public final View getTargetView() {
		return null;
	}

}
