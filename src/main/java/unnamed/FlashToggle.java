/*
 * Flash modes read from the CameraSettings flash string; null maps to OFF, and any other unknown
 * string makes valueOf throw.
 */
package unnamed;

public enum FlashToggle {

    ON, AUTO, OFF;
    
    public static FlashToggle currentFlashMode() {
        String flashMode = CameraSettings.getInstance().flashMode;
        return flashMode == null ? OFF : FlashToggle.valueOf(flashMode);
    }
}
