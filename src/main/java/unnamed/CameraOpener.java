/*
 * Static helper that resolves a camera index and opens that camera with the
 * android.hardware.Camera API, logging its choice. A negative id selects a camera by which way it
 * faces; any other id is used as given after a range check.
 */
package unnamed;

import android.hardware.Camera;
import android.util.Log;

/**
 * Opens a camera by index, or the first back-facing one when the index is negative.
 */
final class CameraOpener {

    private static final String TAG = CameraOpener.class.getSimpleName();

    private CameraOpener() {
    }

    /**
     * Returns null when the requested camera does not exist.
     */
    static Camera open(int cameraId) {
        int count = Camera.getNumberOfCameras();
        if (count == 0) {
            // Without camera info the default camera is asked for; it is null when there is none.
            Log.w(TAG, "No camera info; opening the default camera");
            return Camera.open();
        }

        int index = cameraId;
        if (index < 0) {
            // Camera 0 is the default when no camera faces back, so a device with only a front
            // camera opens that one.
            index = 0;
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < count; i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    index = i;
                    break;
                }
            }
        }
        // Only ids at or above the count are refused; e.g. with two cameras, id 2 returns null.
        if (index >= count) {
            Log.w(TAG, "Requested camera does not exist: " + cameraId);
            return null;
        }
        Log.i(TAG, "Opening camera #" + index);
        return Camera.open(index);
    }
}
