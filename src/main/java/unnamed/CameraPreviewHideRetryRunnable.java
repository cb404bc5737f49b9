/*
 * Runnable that hides the camera fragment's focus frame only when its camera manager exists and is
 * not focusing. With a null manager or a focus under way it does nothing.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.customcamera.CameraFragment;

public final class CameraPreviewHideRetryRunnable implements Runnable {
    private CameraFragment fragment;

    public CameraPreviewHideRetryRunnable(CameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (CameraFragment.getCameraManager(this.fragment) != null && !CameraFragment.getCameraManager(this.fragment).isFocusing()) {
            CameraFragment.getFocusFrame(this.fragment).setVisibility(View.GONE);
        }
    }
}
