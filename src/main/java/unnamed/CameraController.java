/*
 * Owns one Camera together with the auto-focus manager and accelerometer motion detector tied to
 * its preview. setPreviewHolder opens the camera if needed, binds the surface, sizes preview and
 * picture once from the display, and configures the camera with a restore-and-retry path.
 * startPreview then creates a new focus manager and detector, and stopPreview turns the torch off
 * and undoes both. takePicture shares the canTakePicture flag with PictureTakenCallback and the
 * picture lock with PhotoSaver.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.jalsania.obnotix.core.Core;

import java.io.IOException;

/**
 * Wraps the Camera service object: preview, torch, auto focus and picture taking.
 */
public final class CameraController implements MotionListener {

    private static final String TAG = CameraController.class.getName();

    private final Context context;
    private final CameraConfigurator configManager;
    private Camera camera;
    private int cameraId = -1;
    /**
     * Set on the first pass through setPreviewHolder, so the display-derived preview and picture
     * sizes are computed only once per controller.
     */
    private boolean previewSet;
    /**
     * Guards startPreview and stopPreview so each runs its body once per start/stop pair.
     */
    private boolean previewing;
    private Handler handler;

    private MotionDetector motionDetector;

    public CameraController(Context context, Handler handler) {
        this.context = context;
        this.configManager = new CameraConfigurator(context);
        this.handler = handler;
    }

    /**
     * Opens the camera driver and initializes the hardware parameters.
     * 
     * @param holder
     *            The surface object which the camera will draw preview frames into.
     * @throws IOException
     *             Indicates the camera driver failed to open.
     */
    public synchronized void setPreviewHolder(SurfaceHolder holder) {
        // Everything runs inside one try, so any Throwable, including the checked IOException
        // below, leaves through rethrow without a throws clause.
        try {
            Camera localCamera = camera;
            // Reuses an open camera; otherwise it opens one, and a null from the opener becomes an
            // IOException.
            if (localCamera == null) {
                localCamera = CameraOpener.open(cameraId);
                if (localCamera == null) {
                    throw new IOException("theCamera == null");
                }
                camera = localCamera;
            }

            // Before Honeycomb, a camera preview surface must be set to the push-buffer type.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            }
            localCamera.setPreviewDisplay(holder);

            if (!previewSet) {
                previewSet = true;
                // 根据屏幕分辨率计算预览尺寸和拍照尺寸
                CameraConfigurator config = configManager;
                Camera.Parameters cameraParameters = localCamera.getParameters();
                Display display = ((WindowManager) config.context.getSystemService(Context.WINDOW_SERVICE))
                        .getDefaultDisplay();
                Point screenResolution = new Point();
                DisplayMetrics metrics = new DisplayMetrics();
                display.getMetrics(metrics);
                screenResolution.x = metrics.widthPixels;
                screenResolution.y = metrics.heightPixels;
                // The screen size in pixels, for example 1080x1920, is stored as previewSize; the
                // best preview size is chosen against it, and the picture size against that
                // preview size.
                config.previewSize = screenResolution;
                config.previewResolution = CameraConfigUtils.findBestPreviewSize(cameraParameters,
                        config.previewSize);
                Log.i("CameraConfiguration", "Screen resolution: " + config.previewSize);
                config.pictureResolution = CameraConfigUtils.findBestPictureSize(cameraParameters,
                        config.previewResolution);
                Log.i("CameraConfiguration", "Camera picture: " + config.pictureResolution);
            }

            Camera.Parameters parameters = localCamera.getParameters();
            // A flattened snapshot taken before configure, used to restore the parameters if
            // configure throws.
            String parametersFlattened = parameters == null ? null : parameters.flatten(); // Save
                                                                                           // these,
                                                                                           // temporarily
            try {
                // configure receives true below Honeycomb and false otherwise; the recovery path
                // below retries with true.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    configManager.configure(localCamera, false);
                } else {
                    configManager.configure(localCamera, true);
                }

                this.camera.setErrorCallback(new CameraErrorCallback2(this));
            } catch (RuntimeException re) {
                // Reset:
                Log.w(TAG, "Camera rejected parameters. Setting only minimal safe-mode parameters");
                Log.i(TAG, "Resetting to saved camera params: " + parametersFlattened);
                // This wrapper is only printed; the method carries on with the restore instead of
                // throwing it.
                RuntimeException riae = new RuntimeException("在安全模式下设置相机参数 失败");
                riae.initCause(re);
                riae.printStackTrace();
                // With no snapshot, nothing is restored and the method returns normally after the
                // rejected configure.
                if (parametersFlattened != null) {
                    parameters = localCamera.getParameters();
                    parameters.unflatten(parametersFlattened);
                    try {
                        localCamera.setParameters(parameters);
                        // After the snapshot is restored, configure runs again with true; a second
                        // failure is thrown with the device ID in its message.
                        configManager.configure(localCamera, true);
                    } catch (RuntimeException re2) {
                        AppRuntimeException nasmre = new AppRuntimeException("在非安全模式下设置相机参数依然失败 放弃吧 DeviceID:["
                                + DeviceUtil.getDeviceId(Core.getInstance()) + "]");
                        nasmre.initCause(re2);
                        throw nasmre;
                    }
                }
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * @return true if the camera is open
     */
    public synchronized boolean isOpen() {
        return camera != null;
    }

    /**
     * Closes the camera driver if still in use.
     */
    public synchronized void close() {
        // Nulling the field makes isOpen false and lets the next setPreviewHolder open the camera
        // again.
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    public synchronized void startPreview() {
        Camera theCamera = camera;
        // Only an open camera that is not yet previewing starts; each start replaces the
        // auto-focus manager and the motion detector.
        if (theCamera != null && !previewing) {
            theCamera.startPreview();
            previewing = true;
            autoFocusManager = new AutoFocusManager(this.camera, handler);

            // The controller listens to its own detector, so the device settling after a move
            // calls onMotionDetected and starts focusing again.
            motionDetector = new MotionDetector(this.context, this);
            motionDetector.startListening();
        }
    }

    /**
     * Tells the camera to stop drawing preview frames.
     */
    public synchronized void stopPreview() {
        if (this.autoFocusManager != null) {
            this.autoFocusManager.pause();
            this.autoFocusManager = null;
        }
        if (camera != null && previewing) {
            // The torch is switched off first; a failure is reported, but because the rest is in
            // finally the preview still stops.
            try {
                // 设置回关闭状态
                setTorch(false);
            } catch (Throwable t) {
                ExceptionReporter.report(t, null);
            } finally {
                camera.stopPreview();
                previewing = false;

                motionDetector.stopListening();
            }
        }
    }

    /**
     * @return true while the preview is running
     */
    public synchronized boolean isPreviewing() {
        return previewing;
    }

    /**
     * @return true if the camera manager is focusing
     */
    public synchronized boolean isFocusing() {
        return autoFocusManager != null ? autoFocusManager.isFocusing() : false;
    }

    /**
     * handler for changing torch mode
     * 
     * @param isOn
     *            if torch ie to be set on
     */
    public synchronized void setTorch(boolean isOn) {
        // The flash counts as on only for the modes on and torch; no camera, null parameters or a
        // null mode all count as off.
        boolean currentOn = false;
        Camera theCamera = camera;
        if (theCamera != null) {
            Camera.Parameters parameters = theCamera.getParameters();
            if (parameters != null) {
                String flashMode = parameters.getFlashMode();
                if (flashMode != null && ("on".equals(flashMode) || "torch".equals(flashMode))) {
                    currentOn = true;
                }
            }
        }
        // Parameters are written only when the wanted state differs, so setTorch(false) with mode
        // off does nothing.
        if (isOn != currentOn && camera != null) {
            boolean isAutoFocusScan = autoFocusManager != null;
            if (isAutoFocusScan) {
                // Stop auto focus while the flash mode is changed.
                autoFocusManager.pause();
            }
            Camera.Parameters parameters = camera.getParameters();
            CameraConfigurator.applyOptionalSettings(parameters, isOn, false);
            camera.setParameters(parameters);
            if (isAutoFocusScan) {
                autoFocusManager.resume();
            }
        }
    }

    public synchronized void pauseAutoFocus() {
        if (autoFocusManager != null) {
            autoFocusManager.pause();
        }
    }

    public synchronized void resumeAutoFocus() {
        if (autoFocusManager != null) {
            autoFocusManager.resume();
        }
    }

    // 开始对焦
    public synchronized void startAutoFocus() {
        if (autoFocusManager != null) {
            autoFocusManager.start();
        }
    }

    /**
     * Cleared when a capture starts, and set again by PictureTakenCallback in finally, or here if
     * the takePicture call throws; package-private so the callback can write it.
     */
    boolean canTakePicture = true;
    /**
     * Set by PhotoSaver after a saved shot and kept until unlockPictureTaking, making takePicture
     * return STOP_TAKE_PICTURE.
     */
    private boolean pictureLocked = false;

    /**
     * Package-private so CameraErrorCallback2 can pause it; null before startPreview and after
     * stopPreview.
     */
    AutoFocusManager autoFocusManager;

    @Override
    public void onMotionDetected() {
        if (autoFocusManager != null) {
            autoFocusManager.start();
        }
    }

    /**
     * The checks run in a fixed order: a lock beats focusing, which beats a capture in flight, so
     * a call that is both locked and focusing returns STOP_TAKE_PICTURE. CAN_TAKE_PICTURE is
     * returned even when the driver call threw, since the flag is reset for a retry.
     */
    public CameraState takePicture(PhotoSaver mCallback) {

        if (pictureLocked) {
            return CameraState.STOP_TAKE_PICTURE;
        } else if (autoFocusManager != null && autoFocusManager.isAutoFocusEnabled() && autoFocusManager.isFocusing()) {
            return CameraState.FOCUSING;
        } else if (!canTakePicture) {
            return CameraState.TAKE_PICTURING;
        } else {
            try {
                canTakePicture = false;
                this.camera.takePicture(null, null, null, new PictureTakenCallback(this, mCallback));
            } catch (Throwable e) {
                // 拍照失败时允许重新拍照
                canTakePicture = true;
            }
            return CameraState.CAN_TAKE_PICTURE;
        }
    }

    public boolean canTakePicture() {
        return canTakePicture;
    }

    // 拍照完后锁定拍照
    public synchronized void lockPictureTaking() {
        pictureLocked = true;
    }

    public synchronized void unlockPictureTaking() {
        pictureLocked = false;
    }

    public synchronized boolean isPictureLocked() {
        return pictureLocked;
    }

    public synchronized boolean isAutoFocusUsable() {
        return autoFocusManager != null ? autoFocusManager.isAutoFocusEnabled() : false;
    }

    // 不声明地重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
