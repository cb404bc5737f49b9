/*
 * Drives the camera's one-shot autofocus and reports each step to a Handler: startFocus when a
 * request begins, endFocus or failFocus when it completes, and exceptionFocus when the camera
 * throws. Autofocus is used only if CameraSettings enables it and the camera's focus mode at
 * construction is auto or macro. The stopped and focusing flags are guarded by the object's lock.
 * They keep start from sending a new request while one is in flight or after pause, and resume
 * must be called before start works again.
 */
package unnamed;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ccxz.dadsa.R;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Hook up mCamera to check on FOCUSING with auto-focus enabled.
 */
final class AutoFocusManager implements Camera.AutoFocusCallback {

	private static final String TAG = AutoFocusManager.class.getSimpleName();

	private static final Collection<String> FOCUS_MODES_CALLING_AF;
	static {
		FOCUS_MODES_CALLING_AF = new ArrayList<String>(2);
		FOCUS_MODES_CALLING_AF.add(Camera.Parameters.FOCUS_MODE_AUTO);
		FOCUS_MODES_CALLING_AF.add(Camera.Parameters.FOCUS_MODE_MACRO);
	}
    private boolean stopped;
    private boolean focusing = false;
    private final boolean useAutoFocus;
    private final Camera camera;
    private Handler handler;


    AutoFocusManager(Camera camera, Handler handler) {
		this.camera = camera;
		this.handler = handler; 
		
		String currentFocusMode = camera.getParameters().getFocusMode();
		// Decided once; a focus mode changed later on the camera is not seen by this manager.
		useAutoFocus = CameraSettings.getInstance().autoFocus && FOCUS_MODES_CALLING_AF.contains(currentFocusMode);

		Log.i(TAG, "Current focus mode '" + currentFocusMode + "'; use auto focus? " + useAutoFocus);
	}

	@Override
	public final synchronized void onAutoFocus(boolean success, Camera camera) {
		try {
			if (success) {
				Message.obtain(handler, R.id.endFocus).sendToTarget();
			} else {
				Message.obtain(handler, R.id.failFocus).sendToTarget();
			}
		} finally {
            // Cleared in finally so the next start can proceed even if sending the result message
            // throws.
            focusing = false;
		}
	}

    /**
     * Start automatic focus
     */
    final synchronized void start() {
        if (useAutoFocus && !stopped && !focusing) {
            try {
                // startFocus goes out before the request, and focusing is set only after autoFocus
                // returns. A throwing call is therefore followed by exceptionFocus with focusing
                // left false.
                Message.obtain(handler, R.id.startFocus).sendToTarget();
                camera.autoFocus(this);
				focusing = true;
			} catch (RuntimeException e) {
				Log.w(TAG, "Unexpected exception while FOCUSING", e);
				ExceptionReporter.report(e, null);
				focusing = false;
				Message.obtain(handler, R.id.exceptionFocus).sendToTarget();
			}
		}
	}

	final synchronized void resume() {
		stopped = false;
	}

	final synchronized void pause() {
		// Sets stopped before cancelling so start refuses new requests until resume.
		stopped = true;
		cancel();
	}

    final synchronized void cancel() {
        if (useAutoFocus) {
            try {
                camera.cancelAutoFocus();
            } catch (RuntimeException re) {
                ExceptionReporter.report(re, null);
                Log.w(TAG, "Unexpected exception while cancelling FOCUSING", re);
                Message.obtain(handler, R.id.exceptionFocus).sendToTarget();
            } finally {
                // Cleared even when cancellation throws, so focusing cannot stay true after a
                // cancel.
                focusing = false;
            }
        }
	}

    final synchronized boolean isFocusing() {
        return focusing;
    }

    final synchronized boolean isAutoFocusEnabled() {
        return useAutoFocus;
    }
}
