/*
 * Callback that MotionDetector invokes when the device settles after moving.
 */
package unnamed;

public interface MotionListener {
    void onMotionDetected();
}
