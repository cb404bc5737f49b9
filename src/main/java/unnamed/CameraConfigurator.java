/*
 * Applies preview and picture sizes, then flash, focus, exposure, scene, stabilization,
 * focus-area, metering and JPEG settings to a Camera. The final flattened parameters are saved in
 * PreferenceStore under "key_camera_flatten". previewResolution and pictureResolution must be set
 * before configure runs. In safe mode exposure, scene, stabilization, focus-area and metering are
 * skipped, while flash, focus (told of safe mode) and base settings still run.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Build;
import android.util.Log;

/**
 * 设置 Camera 参数
 * 
 */
final class CameraConfigurator {

	private static final String TAG = "CameraConfiguration";

    final Context context;
	Point previewSize;
	Point previewResolution;
	Point pictureResolution;

    CameraConfigurator(Context context) {

		this.context = context;
	}

	final void configure(Camera mCamera, boolean safeMode) {
		Camera.Parameters mCameraParameters = mCamera.getParameters();

		// With no parameters, nothing is configured and nothing is saved to preferences.
		if (mCameraParameters == null) {
			Log.w(TAG, "Device error: no camera parameters are available. Proceeding without configuration.");
			return;
		}
        Log.i(TAG, "Initial camera parameters: " + mCameraParameters.flatten());
		// Any failure in this block, including an unset previewResolution, is rethrown as a
		// RuntimeException with the original as its cause. The preview size set here reaches the
		// camera through the setParameters call in the next block.
		try {
			mCamera.setParameters(mCameraParameters);
            mCameraParameters.setPreviewSize(previewResolution.x, previewResolution.y);
		} catch (Throwable e) {
			final RuntimeException re = new RuntimeException("设置预览分辨率 失败");
			Log.i(TAG, "设置预览分辨率 失败");
			re.initCause(e);
			throw re;
		}
		Log.i(TAG, "Camera resolution: " + previewResolution);
		try {
			// Picture-size failures are wrapped the same way. This setParameters call also sends
			// the preview size stored above.
			mCameraParameters.setPictureSize(pictureResolution.x, pictureResolution.y);
			mCamera.setParameters(mCameraParameters);
		} catch (Throwable re) {
			RuntimeException re2 = new RuntimeException("设置相片分辨率失败");
			re2.initCause(re);
			Log.i(TAG, "设置相片分辨率失败");
			throw re2;
		}
		if (safeMode) {
			Log.w(TAG, "In camera config safe mode -- most settings will not be honored");
		}

		// Flash counts as on only when FlashToggle's current mode equals ON.
		applyOptionalSettings(mCameraParameters,
                FlashToggle.currentFlashMode() == FlashToggle.ON,
                safeMode);

        CameraParameterUtil.setFocus(mCameraParameters, CameraSettings.getInstance().autoFocus, CameraSettings.getInstance().disableContinuousFocus, safeMode);

        CameraParameterUtil.applyBaseSettings(mCameraParameters);

        if (!safeMode) {
            if (!CameraSettings.getInstance().disableSceneMode) {
                CameraParameterUtil.setSceneMode(mCameraParameters);
            }

            CameraSettings.getInstance();
            // Stabilization and focus areas are requested only on Honeycomb (API 11) or later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                CameraParameterUtil.setVideoStabilization(mCameraParameters);
                CameraParameterUtil.setFocusArea(mCameraParameters);
            }
            if (!CameraSettings.getInstance().disableMetering) {
                CameraParameterUtil.setMetering(mCameraParameters);
            }
        }
        // JPEG quality is fixed at 50 on the 1 to 100 scale, in safe mode too.
        mCameraParameters.setJpegQuality(50);
        Log.i(TAG, "Final camera parameters: " + mCameraParameters.flatten());
        // This last setParameters sends every setting. The same flattened string then replaces any
        // earlier value saved under that key.
        mCamera.setParameters(mCameraParameters);
        String params = mCameraParameters.flatten();
        PreferenceStore.getInstance().putString("key_camera_flatten", params);
	}

	/**
	 * Uses no instance state. Exposure is skipped in safe mode or when CameraSettings disables it,
	 * while flash is set in every case.
	 */
	static void applyOptionalSettings(Camera.Parameters parameters, boolean flashOn,
                                      boolean safeMode) {
        CameraParameterUtil.setFlash(parameters, flashOn);

        if (!safeMode && !CameraSettings.getInstance().disableExposure) {
            CameraParameterUtil.setExposure(parameters, flashOn);
        }

    }
}
