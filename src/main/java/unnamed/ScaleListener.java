/*
 * Forwards pinch updates from Android's ScaleGestureDetector to the owner's GestureListener as a
 * scale factor and focus point. Returning true from onScale makes the detector measure the next
 * factor from this point, and returning true from onScaleBegin lets the pinch continue.
 */
package unnamed;

import android.view.ScaleGestureDetector;

final class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {

	private ScaleTouchDetector owner;

	ScaleListener(ScaleTouchDetector owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onScale(ScaleGestureDetector detector) {
		owner.listener.onScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
		return true;
	}

	@Override
	public final boolean onScaleBegin(ScaleGestureDetector detector) {
		return true;
	}

	@Override
	public final void onScaleEnd(ScaleGestureDetector detector) {

	}

}
