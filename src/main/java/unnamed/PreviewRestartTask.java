/*
 * Runnable whose only step is calling the fragment's focus-and-take-picture handler.
 */
package unnamed;

import com.jalsania.obnotix.customcamera.OldCameraFragment;

public final class PreviewRestartTask implements Runnable {
    private OldCameraFragment fragment;

    public PreviewRestartTask(OldCameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        OldCameraFragment.handleFocusTakePicture(fragment);
    }
}
