/*
 * Error callback for capture: for any throwable or tag it releases the fragment's camera and
 * returns false.
 */
package unnamed;

import com.jalsania.obnotix.customcamera.OldCameraFragment;

public final class CaptureErrorHandler implements ErrorCallback {
    private OldCameraFragment fragment;

    public CaptureErrorHandler(OldCameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean handleError(Throwable throwable, String tag) {
        OldCameraFragment.releaseFragmentCamera(fragment);
        return false;
    }
}
