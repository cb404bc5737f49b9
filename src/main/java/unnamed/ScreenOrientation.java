/*
 * Screen direction values passed to the camera fragment's setDirection.
 */
package unnamed;

public enum ScreenOrientation {
    landscape,
    portrait
}
