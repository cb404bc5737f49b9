/*
 * Orientation callback that switches the camera fragment between its camera and no-camera layouts,
 * and resumes or pauses auto focus to match.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.View;

import com.jalsania.obnotix.customcamera.CameraFragment;

public final class CameraOrientationListener implements OrientationChangeCallback {
    private CameraFragment fragment;

    public CameraOrientationListener(CameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressLint({"NewApi"})
    public final void onRotated(DeviceOrientation deviceOrientation, DeviceOrientation deviceOrientation2) {
        // The second orientation picks the branch. RIGHT and LEFT both show the camera in
        // landscape and resume focus; they differ only in rotation, 180 for RIGHT and 0 for LEFT.
        if (deviceOrientation2 == DeviceOrientation.RIGHT) {
            CameraFragment.setRotation(this.fragment, 180);
            CameraFragment.showCameraLayout(this.fragment);
            CameraFragment.setDirection(this.fragment, ScreenOrientation.landscape);
            CameraFragment.getCameraManager(this.fragment).resumeAutoFocus();
        } else if (deviceOrientation2 == DeviceOrientation.LEFT) {
            CameraFragment.setRotation(this.fragment, 0);
            CameraFragment.showCameraLayout(this.fragment);
            CameraFragment.setDirection(this.fragment, ScreenOrientation.landscape);
            CameraFragment.getCameraManager(this.fragment).resumeAutoFocus();
        } else if (!(deviceOrientation2 == DeviceOrientation.DOWN || deviceOrientation2 == DeviceOrientation.UP)) {
            if (deviceOrientation2 == DeviceOrientation.UNKNOWN && (deviceOrientation == DeviceOrientation.DOWN || deviceOrientation == DeviceOrientation.UP)) {
                CameraFragment.showCameraLayout(this.fragment);
                CameraFragment.getCameraManager(this.fragment).resumeAutoFocus();
            }
        } else {
            // DOWN or UP hides the camera and the focus frame, sets portrait and pauses auto
            // focus.
            CameraFragment.showNoCameraLayout(this.fragment);
            CameraFragment.setDirection(this.fragment, ScreenOrientation.portrait);
            CameraFragment.getFocusFrame(this.fragment).setVisibility(View.GONE);
            CameraFragment.getCameraManager(this.fragment).pauseAutoFocus();
        }
    }
}
