/*
 * Adds pinch zoom to the multi-touch detector. Every event goes first to a ScaleGestureDetector
 * and then to the pan and fling logic, so both can fire for the same event. isScaling reports
 * whether a pinch is in progress.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

@TargetApi(8)
final class ScaleTouchDetector extends MultiTouchGestureDetector {

    /**
     * Created in the field initializer, so it already exists when the constructor passes it to
     * ScaleGestureDetector.
     */
    private final ScaleGestureDetector.OnScaleGestureListener scaleListener = new ScaleListener(this);

	private final ScaleGestureDetector scaleDetector;

	public ScaleTouchDetector(Context context) {
		super(context);
        scaleDetector = new ScaleGestureDetector(context, scaleListener);
	}

	@Override
	public final boolean isScaling() {
		return scaleDetector.isInProgress();
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		return super.onTouchEvent(event);
	}
}
