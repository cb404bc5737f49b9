/*
 * A process-wide holder of mutable camera options, created on first use; other classes in the
 * package read and write its fields directly. getInstance is synchronized but access to the fields
 * is not.
 */
package unnamed;

/**
 * Camera options the camera screen is configured with. Auto focus is run by the app itself
 * (touch and motion focus), so the fixed auto mode is used rather than continuous focus, and
 * the driver's scene, metering and exposure settings are left alone.
 */
final class CameraSettings {

    private static CameraSettings instance = null;

    /**
     * Name of a FlashToggle value; null means off.
     */
    String flashMode = null;
    /**
     * With autoFocus and disableContinuousFocus both true, setFocus picks plain auto focus.
     */
    boolean autoFocus = true;
    boolean disableContinuousFocus = true;
    boolean disableSceneMode = true;
    boolean disableMetering = true;
    boolean disableExposure = true;

    private CameraSettings() {
    }

    static synchronized CameraSettings getInstance() {
        if (instance == null) {
            instance = new CameraSettings();
        }
        return instance;
    }
}
