/*
 * Hides the focus frame when run, but a missing camera manager or a focus still in progress leaves
 * the frame visible. Nothing retries from here.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.customcamera.CameraFragment;

public final class CameraPreviewHideRunnable implements Runnable {
    private CameraFragment fragment;

    public CameraPreviewHideRunnable(CameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (CameraFragment.getCameraManager(this.fragment) != null && !CameraFragment.getCameraManager(this.fragment).isFocusing()) {
            CameraFragment.getFocusFrame(this.fragment).setVisibility(View.GONE);
        }
    }
}
