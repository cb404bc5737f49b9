/*
 * Maps device rotation events onto the camera fragment's preview rotation, its visible view set
 * and its direction. LEFT and RIGHT count as landscape: they set rotation 0 or 180 respectively
 * and show the camera views. UP and DOWN count as portrait and show the no-camera views without
 * changing the rotation.
 */
package unnamed;

import android.annotation.SuppressLint;

import com.jalsania.obnotix.customcamera.OldCameraFragment;

public final class OrientationChangeListener implements OrientationChangeCallback {
    private OldCameraFragment fragment;

    public OrientationChangeListener(OldCameraFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("NewApi")
    @Override
    public final void onRotated(DeviceOrientation previousOrientation, DeviceOrientation currentOrientation) {
        if (currentOrientation == DeviceOrientation.RIGHT) {
            OldCameraFragment.setRotation(fragment, 180);
            OldCameraFragment.showCameraViews(fragment);
            this.fragment.direction = Orientation.landscape;
        } else if (currentOrientation == DeviceOrientation.LEFT) {
            OldCameraFragment.setRotation(fragment, 0);
            OldCameraFragment.showCameraViews(fragment);
            this.fragment.direction = Orientation.landscape;
        } else if (currentOrientation == DeviceOrientation.DOWN) {
            OldCameraFragment.showNoCameraViews(fragment);
            this.fragment.direction = Orientation.portrait;
        } else if (currentOrientation == DeviceOrientation.UP) {
            this.fragment.direction = Orientation.portrait;
            OldCameraFragment.showNoCameraViews(fragment);
        } else if (currentOrientation == DeviceOrientation.UNKNOWN) {
            // UNKNOWN keeps the direction and rotation. The camera views come back only if the
            // previous orientation was UP or DOWN; otherwise nothing changes.
            if ((previousOrientation == DeviceOrientation.DOWN) ||
                    (previousOrientation == DeviceOrientation.UP)) {
                OldCameraFragment.showCameraViews(fragment);
            }
        }
    }
}
