/*
 * A Handler bound to a CameraActivity that refreshes the activity's camera fragment when a
 * startCamera message arrives; other codes get only the default dispatch.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.jalsania.obnotix.customcamera.CameraActivity;
import com.ccxz.dadsa.R;

public final class CameraHandler extends Handler {

    private CameraActivity activity;

    public CameraHandler(CameraActivity cameraActivity) {
        super();
        activity = cameraActivity;
    }

    @Override
    public final void dispatchMessage(Message msg) {
        // Normal dispatch runs first, so any callback or handleMessage work for the message
        // finishes before the refresh.
        super.dispatchMessage(msg);

        switch (msg.what) {
            case R.id.startCamera: {
                CameraActivity.refreshCameraFragment(activity);
                break;
            }
            default:
                break;
        }
    }
}
