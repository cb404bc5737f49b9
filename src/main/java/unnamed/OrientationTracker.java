/*
 * Keeps the last direction, starting as UNKNOWN, and the callback told about changes. The sensor
 * listener built here reads the callback and updates the direction, and it delivers readings only
 * after enable() is called on it. toDegrees gives 0 for both UP and UNKNOWN.
 */
package unnamed;

import android.content.Context;
import android.view.OrientationEventListener;

public final class OrientationTracker {
	public OrientationEventListener orientationListener;
	public OrientationChangeCallback listener;
	DeviceOrientation orientation = DeviceOrientation.UNKNOWN;

	public OrientationTracker(Context context) {
		orientationListener = new OrientationChangeListener2(this, context);
	}

	static int toDegrees(DeviceOrientation direction) {
		int degrees = 0;
		switch (direction) {
			case RIGHT:
				degrees = 90;
				break;
			case DOWN:
				degrees = 180;
				break;
			case LEFT:
				degrees = 270;
				break;
			default:
				break;
		}

		return degrees;
	}
}
