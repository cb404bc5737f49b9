/*
 * Describes a view that may allow a swipe in a direction or be mid-transition.
 */
package unnamed;

import android.view.View;

public interface ScrollTarget {
	boolean canSwipe(SwipeDirection2 direction,View view);
	boolean isTransitioning();
	View getTargetView();
}
