/*
 * Callback pair for the soft keyboard; only the shown event carries a measurement.
 */
package unnamed;

/**
 * Told by a layout when the soft keyboard appears or goes away.
 */
public interface KeyboardListener {

    /**
     * @param visibleHeight the height left above the keyboard, in pixels
     */
    void onKeyboardShown(int visibleHeight);

    void onKeyboardHidden();
}
