/*
 * Runnable that only calls showLandscapeTip on the camera fragment, so that call can be posted to
 * a handler.
 */
package unnamed;

import com.jalsania.obnotix.customcamera.CameraFragment;

public final class FocusResetRunnable implements Runnable {
    private CameraFragment fragment;

    public FocusResetRunnable(CameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        CameraFragment.showLandscapeTip(this.fragment);
    }
}
