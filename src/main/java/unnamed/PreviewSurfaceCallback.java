/*
 * Ties the camera preview to the lifetime of its surface. Creation attaches the surface as the
 * preview display. A size change applies parameters for the new size, clears the busy flag and
 * starts the preview. Destruction disables the orientation listener and stops the preview. Each
 * step is skipped when the fragment has no camera, and any throwable goes to the fragment's error
 * handler.
 */
package unnamed;

import android.view.SurfaceHolder;

import com.jalsania.obnotix.customcamera.OldCameraFragment;

public final class PreviewSurfaceCallback implements SurfaceHolder.Callback {
    private OldCameraFragment fragment;

    private PreviewSurfaceCallback(OldCameraFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The byte argument is ignored and only selects this public constructor over the private one.
     */
    public PreviewSurfaceCallback(OldCameraFragment fragment, byte unused) {
        this(fragment);
    }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        try {
            if (OldCameraFragment.getCamera(fragment) != null) {
                OldCameraFragment.getCamera(fragment).setPreviewDisplay(surfaceHolder);
                OldCameraFragment.getDebugLog(fragment).record("setPreviewDisplay()After", "");
            }
        } catch (Throwable e) {
            OldCameraFragment.handleError(fragment, e);
        }
    }

    @Override
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width,
            int height) {
        if (OldCameraFragment.getCamera(fragment) != null) {
            OldCameraFragment.applyCameraParameters(fragment, width, height);
            OldCameraFragment.getDebugLog(fragment).record("setCameraParameter() After", "");
            // Cleared before the preview starts so a touch focus can be accepted on the new
            // preview.
            OldCameraFragment.setFocusBusy(fragment, false);
            try {
                OldCameraFragment.getCamera(fragment).startPreview();
                // The user-direction value is a Boolean that may be null; null and false both
                // leave the orientation listener off.
                if ((OldCameraFragment.getUserDirection(fragment) != null) && (OldCameraFragment.getUserDirection(fragment))) {
                    OldCameraFragment.getOrientationHelper(fragment).orientationListener.enable();
                }
                OldCameraFragment.getDebugLog(fragment).record("startPreview() After", "");
            } catch (Throwable e) {
                OldCameraFragment.handleError(fragment, e);
            }
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        try {
            if (OldCameraFragment.getCamera(fragment) != null) {
                // The listener is disabled before the preview stops, the reverse of the order in
                // surfaceChanged.
                OldCameraFragment.getOrientationHelper(fragment).orientationListener.disable();
                OldCameraFragment.getCamera(fragment).stopPreview();
                OldCameraFragment.getDebugLog(fragment).record("stopPreview() After", "");
            }
        } catch (Throwable e) {
            OldCameraFragment.handleError(fragment, e);
        }
    }
}
