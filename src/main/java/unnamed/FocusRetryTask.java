package unnamed;

import com.jalsania.obnotix.customcamera.OldCameraFragment;

/**
 * Toggles the flash view and applies the flash state only when no focus or capture is running and the device
 * has a flash.
 */
public final class FocusRetryTask implements Runnable {
    private OldCameraFragment fragment;

    public FocusRetryTask(OldCameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (!OldCameraFragment.isFocusBusy(fragment) && OldCameraFragment.getHasFlash(fragment)) {
            OldCameraFragment.getFlashView(fragment).toggleFlash();
            OldCameraFragment.updateFlashStatic(fragment);
        }
    }
}
