/*
 * Runnable that starts a touch focus for a saved MotionEvent, but only when no focus is running
 * and the fragment has a camera. It sets the busy flag before handling the event, so a second task
 * run before a callback clears the flag is skipped.
 */
package unnamed;

import android.view.MotionEvent;

import com.jalsania.obnotix.customcamera.OldCameraFragment;

public final class TouchFocusTask implements Runnable {
    private OldCameraFragment fragment;
    private final MotionEvent event;

    public TouchFocusTask(OldCameraFragment fragment, MotionEvent event) {
        this.fragment = fragment;
        this.event = event;
    }

    @Override
    public final void run() {
        if (!OldCameraFragment.isFocusBusy(fragment) && OldCameraFragment.getCamera(fragment) != null) {
            OldCameraFragment.setFocusBusy(fragment, true);
            OldCameraFragment.handleTouchEvent(fragment, event);
        }
    }
}
