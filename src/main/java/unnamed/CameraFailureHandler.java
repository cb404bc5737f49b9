/*
 * An ErrorCallback that ignores its activity and both arguments and returns false for each error
 * it receives.
 */
package unnamed;

import com.jalsania.obnotix.customcamera.CameraActivity;

public final class CameraFailureHandler implements ErrorCallback {

    public CameraFailureHandler(CameraActivity activity) {
    }

    @Override
    public final boolean handleError(Throwable e, String message) {
        return false;
    }
}
