/*
 * Turns raw sensor angles into DeviceOrientation values and calls the tracker's callback only when
 * the value differs from the one stored last.
 */
package unnamed;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * 方向变动监听器
 * 
 */
final class OrientationChangeListener2 extends OrientationEventListener {
	private OrientationTracker tracker;

	OrientationChangeListener2(OrientationTracker tracker, Context context) {
		super(context);
		this.tracker = tracker;
	}

	@Override
	public final void onOrientationChanged(int degrees) {
		OrientationTracker tracker = this.tracker;
		if (tracker.listener == null) {
			return;
		}

		DeviceOrientation direction = DeviceOrientation.UNKNOWN;
		// Each direction covers 45 degrees either side, and ties go to the earlier test: 45 and
		// 315 give UP, 135 gives DOWN and 225 gives LEFT. The platform's -1 for an unknown angle
		// matches no test and stays UNKNOWN.
		if ((degrees <= 45) && (degrees >= 0) || (degrees >= 315)) {
			direction = DeviceOrientation.UP;
		} else if (Math.abs(270 - degrees) <= 45) {
			direction = DeviceOrientation.LEFT;
		} else if (Math.abs(180 - degrees) <= 45) {
			direction = DeviceOrientation.DOWN;
		} else if (Math.abs(90 - degrees) <= 45) {
			direction = DeviceOrientation.RIGHT;
		}

		OrientationTracker.toDegrees(direction);
		OrientationTracker.toDegrees(tracker.orientation);
		if (tracker.orientation != direction) {
			tracker.listener.onRotated(tracker.orientation, direction);
			tracker.orientation = direction;
		}
	}
}
