/*
 * Lists the four swipe directions: left, right, up and down.
 */
package unnamed;

public enum SwipeDirection {
	SWIPE_LEFT, SWIPE_RIGHT, SWIPE_UP, SWIPE_DOWN
};
