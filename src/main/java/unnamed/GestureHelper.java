/*
 * Wraps one GestureDetector built from a context and a gesture listener; callers read the
 * package-visible detector field directly.
 */
package unnamed;

import android.content.Context;
import android.view.GestureDetector;

/**
 * Holds the gesture detector that a touch interceptor feeds its events to.
 */
final class GestureHelper {

	final GestureDetector detector;

	GestureHelper(Context context, GestureDetector.OnGestureListener listener) {
		this.detector = new GestureDetector(context, listener);
	}
}
