/*
 * On any camera error, whatever its code, clears the fragment's focus-busy flag and finishes the
 * hosting activity with result code -10000.
 */
package unnamed;

import android.hardware.Camera;

import com.jalsania.obnotix.customcamera.OldCameraFragment;

public final class CameraErrorCallback implements Camera.ErrorCallback {
    private OldCameraFragment fragment;

    public CameraErrorCallback(OldCameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(int error, Camera camera) {
        OldCameraFragment.setFocusBusy(fragment, false);
        fragment.getActivity().setResult(-10000);
        fragment.getActivity().finish();
    }
}
