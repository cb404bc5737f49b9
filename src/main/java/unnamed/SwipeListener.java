/*
 * Callback that receives the direction of each swipe a SwipeDetector recognises.
 */
package unnamed;

public interface SwipeListener
{
	public void onSwipe(SwipeDirection swipeDirection);
}
