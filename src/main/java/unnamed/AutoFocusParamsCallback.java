/*
 * Handles the autofocus result that comes before a capture. It first reapplies the camera
 * parameters, with JPEG quality 50 and possibly flash set to auto. On success it resets the
 * fragment's try counter and starts the capture. On failure it increments the counter, shows a
 * focus hint and clears the busy flag so another focus can start.
 */
package unnamed;

import android.hardware.Camera;

import com.jalsania.obnotix.customcamera.OldCameraFragment;

public final class AutoFocusParamsCallback implements Camera.AutoFocusCallback {
    private OldCameraFragment fragment;

    public AutoFocusParamsCallback(OldCameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAutoFocus(boolean flag, Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        if ((OldCameraFragment.getHasFlash(fragment))
                && (OldCameraFragment.getFlashView(fragment).getFlashState() == CameraFlashMode.AUTO)) {
            // Set only when the device has a flash and the flash view is in AUTO; any other flash
            // mode is left as the parameters already hold it.
            parameters.setFlashMode("auto");
        }
        parameters.setJpegQuality(50);
        OldCameraFragment.getCamera(fragment).setParameters(parameters);
        if (flag) {
            OldCameraFragment.setTryCount(fragment, 0);
            OldCameraFragment.takePictureNow(fragment);
        } else {
            OldCameraFragment owner = fragment;
            OldCameraFragment.setTryCount(owner, OldCameraFragment.getTryCount(owner) + 1);
            OldCameraFragment.showFocusHint(fragment);
            OldCameraFragment.setFocusBusy(fragment, false);
        }
    }
}
