/*
 * Handler that turns focus messages into updates of the camera fragment's focus frame, tips and
 * capture setting. A message is dropped unless the fragment's camera manager reports that it is
 * previewing and can take a picture. Each recognised message id runs one fixed sequence of static
 * fragment calls and returns. Any other id is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.jalsania.obnotix.customcamera.CameraFragment;
import com.ccxz.dadsa.R;

public final class CameraFocusHandler extends Handler {
    private CameraFragment fragment;

    public CameraFocusHandler(CameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        // The guard is checked again on each message, so a focus result that arrives after preview
        // stops, or while a picture can't be taken, changes nothing on screen.
        if (CameraFragment.getCameraManager(this.fragment).isPreviewing() && CameraFragment.getCameraManager(this.fragment).canTakePicture()) {
            switch (message.what) {
                case R.id.startFocus:
                    ExceptionReporter.getLogger("CameraActivity").log("startFocus");
                    // A start-focus message either recenters the focus frame or, when a focus is
                    // already in progress, clears that flag instead of recentering. Both paths
                    // then show the normal frame and the landscape tip.
                    if (!CameraFragment.isFocusInProgress(this.fragment)) {
                        CameraFragment.recenterFocusFrame(this.fragment);
                    } else {
                        CameraFragment.resetFocusInProgress(this.fragment, false);
                    }
                    CameraFragment.showFocusFrameNormal(this.fragment);
                    CameraFragment.showLandscapeTip(this.fragment);
                    return;
                case R.id.endFocus:
                    ExceptionReporter.getLogger("CameraActivity").log("endFocus");
                    CameraFragment.showFocusFrameSuccess(this.fragment);
                    CameraFragment.showLandscapeTip(this.fragment);
                    // A successful focus passes false to setCaptureEnabled, while a failed focus
                    // below passes true, so the two outcomes leave opposite values.
                    CameraFragment.setCaptureEnabled(this.fragment, false);
                    return;
                case R.id.failFocus:
                    ExceptionReporter.getLogger("CameraActivity").log("failFocus");
                    CameraFragment.triggerFocusFrameError(this.fragment);
                    CameraFragment.notifyFocusFailed(this.fragment);
                    CameraFragment.setCaptureEnabled(this.fragment, true);
                    return;
                case R.id.exceptionFocus:
                    ExceptionReporter.getLogger("CameraActivity").log("exceptionFocus");
                    CameraFragment.getFocusFrame(this.fragment).setVisibility(View.GONE);
                    return;
                case R.id.focus_no_finish:
                    CameraFragment.showFocusFrameError(this.fragment);
                    CameraFragment.getRemindTextView(this.fragment).setVisibility(View.VISIBLE);
                    CameraFragment.showNotFocusedTip(this.fragment);
                    return;
                default:
                    return;
            }
        }
    }
}
