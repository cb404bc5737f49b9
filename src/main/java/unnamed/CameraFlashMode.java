/*
 * Four flash settings for the camera, one of them disabled.
 */
package unnamed;

public enum CameraFlashMode {
    OPEN,
    CLOSE,
    AUTO,
    DISABLED
}
