/*
 * Turns touch drags into at most one swipe per gesture and reports its direction to a
 * SwipeListener. Callers pass every touch event to onTouch, which re-arms both axes on ACTION_DOWN
 * and forwards the event to a GestureDetector. That detector calls onScroll with the gesture's
 * down event and the current event.
 */
package unnamed;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;

public final class SwipeDetector extends GestureDetector.SimpleOnGestureListener
{
	/**
	 * These thresholds are static, so all instances share them and each constructor overwrites
	 * them; the defaults hold only until the first instance is built.
	 */
	private static int swipeDistance = 100;
	private static int minSwipeDistance = 30;

	private GestureDetector gestureDetector = null;
	private boolean horizontalArmed = false;
	private boolean verticalArmed = false;
	private SwipeListener listener = null;

	public SwipeDetector(Activity activity, SwipeListener listener)
	{
		DisplayMetrics displayMetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// On a 1080-pixel-wide screen this gives a swipe distance of 180 and a minimum of 60.
		swipeDistance = displayMetrics.widthPixels / 6;
		minSwipeDistance = swipeDistance / 3;
		gestureDetector = new GestureDetector(activity, this);
		this.listener = listener;
	}

	@Override
	public final boolean onScroll(MotionEvent mEvent, MotionEvent dEvent,
			float distanceX, float distanceY)
	{
		if (listener == null || mEvent == null || dEvent == null) { return false; }

		// Offsets are measured from the gesture's start, not from the last scroll step; screen y
		// grows downward, so a positive y is a downward swipe.
		float x = dEvent.getX() - mEvent.getX();
		float y = dEvent.getY() - mEvent.getY();

		// Moving past the minimum on one axis disarms the other, and an axis disarms itself once
		// it fires. A full swipe also passes the minimum, so one gesture reports at most one
		// swipe.
		if (Math.abs(x) > minSwipeDistance) verticalArmed = false;
		if (Math.abs(y) > minSwipeDistance) horizontalArmed = false;

		if (horizontalArmed && Math.abs(x) > swipeDistance)
		{
			listener.onSwipe(
					x > 0 ? SwipeDirection.SWIPE_RIGHT : SwipeDirection.SWIPE_LEFT);
			horizontalArmed = false;
		}

		if (verticalArmed && Math.abs(y) > swipeDistance)
		{
			listener.onSwipe(
					y > 0 ? SwipeDirection.SWIPE_DOWN : SwipeDirection.SWIPE_UP);
			verticalArmed = false;
		}

		return false;
	}

	public final boolean onTouch(MotionEvent event)
	{
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			horizontalArmed = verticalArmed = true;
		return gestureDetector.onTouchEvent(event);
	}
}
