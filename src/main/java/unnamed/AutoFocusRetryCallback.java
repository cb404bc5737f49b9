/*
 * Handles an autofocus run that is not followed by a capture. Success resets the try counter and
 * hides the focus frame; failure shows the hint and increments the counter.
 */
package unnamed;

import android.hardware.Camera;
import android.view.View;

import com.jalsania.obnotix.customcamera.OldCameraFragment;

public final class AutoFocusRetryCallback implements Camera.AutoFocusCallback {
    private OldCameraFragment fragment;

    public AutoFocusRetryCallback(OldCameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAutoFocus(boolean success, Camera camera) {
        if (!success) {
            OldCameraFragment.showFocusHint(fragment);
            OldCameraFragment el = fragment;
            OldCameraFragment.setTryCount(el, OldCameraFragment.getTryCount(el) + 1);
        } else {
            OldCameraFragment.setTryCount(fragment, 0);
            OldCameraFragment.getFocusFrame(fragment).setVisibility(View.GONE);
        }
        // Cleared in both branches so a new focus request can be accepted.
        OldCameraFragment.setFocusBusy(fragment, false);
    }
}
