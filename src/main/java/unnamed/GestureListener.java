/*
 * Receives pan deltas, fling positions and velocities, and pinch scale factors with their focus
 * point from the detectors.
 */
package unnamed;

public interface GestureListener {

    void onPan(float dx, float dy);

    void onFling(float lastX, float lastY, float vX, float vY);

    void onScale(float factor, float focusX, float focusY);

}
