/*
 * Runs a full-screen back-camera capture screen on the legacy android.hardware.Camera API and
 * reports the outcome through its activity's result. onActivityCreated binds views and reads the
 * arguments, onResume opens the camera and registers event handlers, and onPause resets the flash,
 * releases the camera and unregisters them, so camera is non-null only between those two calls.
 * Preview touches and capture requests drive autofocus through task and callback classes built
 * with this fragment, which reach its private state through the public static accessors.
 * onActivityResult either passes a gallery pick on to PicCutActivity or copies the temporary
 * capture file into the OUTFILE URI and finishes the activity.
 */
package com.jalsania.obnotix.customcamera;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalsania.obnotix.BaseActivity;
import com.jalsania.obnotix.core.Core;
import com.ccxz.dadsa.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Iterator;
import java.util.List;

import unnamed.AppUtils;
import unnamed.ExceptionReporter;
import unnamed.EventRouter;
import unnamed.DebugLog;
import unnamed.Analytics;
import android.support.v4.app.Fragment;
import unnamed.CameraFlashMode;
import unnamed.DimenUtil;
import unnamed.PictureSaver;
import unnamed.FocusRetryTask;
import unnamed.PreviewRestartTask;
import unnamed.HideViewTask;
import unnamed.PreviewErrorHandler;
import unnamed.OrientationChangeListener;
import unnamed.CaptureErrorHandler;
import unnamed.CameraErrorCallback;
import unnamed.TouchFocusTask;
import unnamed.AutoFocusRetryCallback;
import unnamed.AutoFocusParamsCallback;
import unnamed.SwitchViewsTask;
import unnamed.PreviewSurfaceCallback;
import unnamed.Orientation;
import unnamed.OrientationTracker;

public class OldCameraFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {
    /**
     * Milliseconds before HideViewTask and SwitchViewsTask run after a failed-focus hint in
     * showFocusHint.
     */
    private static final int HIDE_FOCUSFRAME_DELAY = 2000;
    /**
     * Request code for the gallery pick; onActivityResult matches it to tell a gallery result from
     * any other result.
     */
    private static final int SYSTEM_PHOTO_GALLERY = 1002;

    private ImageView photographImage;
    private TextView focusFailView;
    private TextView remindView;
    private View galleryButton;
    private View closeButton;
    private View focusFrame;
    private View galleryButtonAlt;
    private View closeButtonAlt;
    private View photographButtonAlt;
    private View noCameraView;
    private View cameraLine;
    private SurfaceView previewSurface;
    private CameraFlashView flashView;

    private DisplayMetrics displayMetrics;
    /**
     * Saved under KEY_DIRECTION and restored in onActivityCreated, so it survives recreation;
     * landscape until changed.
     */
    public Orientation direction = Orientation.landscape;
    /**
     * Opened in onResume only while null, and set back to null by releaseCamera and by onPause's
     * finally block, so every resume opens a fresh instance.
     */
    private Camera camera = null;
    private OrientationTracker orientationHelper;
    private PreviewSurfaceCallback surfaceCallback;

    private boolean hasAutoFocus = false;
    private boolean hasFlash = false;
    private Handler handler = new Handler();
    private byte[] pictureData;
    private String imageFilePath;
    /**
     * A Boolean rather than a boolean because it is read from the store and may be null;
     * onSaveInstanceState writes false in that case.
     */
    private Boolean userDirection = false;
    /**
     * Written only through setTryCount; finishIfRetriesExceeded ends the activity when it equals
     * exactly 8.
     */
    private int tryCount = 0;
    private String cameraTip = null;
    private String cropTip = null;
    /**
     * Kept as an int here but saved as a float in onSaveInstanceState, and truncated back to int
     * on restore.
     */
    private int rotation = 0;
    /**
     * While true, handleFocusTakePicture ignores capture requests; onResume sets it, and it is
     * cleared through setFocusBusy, handleTouchEvent's non-focus paths or a failed focus start.
     */
    private boolean focusBusy;
    /**
     * Guards releaseCamera against a second stopPreview/release on the same camera; onResume
     * resets it so the next camera can be released.
     */
    private boolean released = false;
    private View rootView;
    private DebugLog debugLog;
    private Camera.PictureCallback pictureCallback = new PictureSaver(this);

    public static OldCameraFragment newInstance() {
        return new OldCameraFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_camera, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Arguments are required: each getArguments() call below dereferences the bundle without a
        // null check.
        super.onCreate(savedInstanceState);

        cropTip = getArguments().getString("KEY_EXTRA_CROP_TIP");
        // Clears any retry marker left in the shared store, as onActivityResult does too.
        Core.getInstance().getStore().remove("KEY_EXTRA_RETRY");

        final Uri extra = (Uri) getArguments().getParcelable("OUTFILE");
        if (extra != null) {
            // The OUTFILE URI is kept as a string and turned back into a java.net.URI when the
            // capture is copied in onActivityResult; a saved instance state below replaces it.
            imageFilePath = extra.toString();
        }
        photographImage = (ImageView) rootView.findViewById(R.id.imageview_photograph);
        focusFailView = (TextView) rootView.findViewById(R.id.textview_fail_auto_foucs);
        remindView = (TextView) rootView.findViewById(R.id.textview_remind_font);
        cameraTip = getArguments().getString("KEY_EXTRA_CAMERA_TIP");
        // A caller-supplied tip, parsed as HTML, wins over the default string resource; an empty
        // or null tip falls back to the resource.
        if (!TextUtils.isEmpty(cameraTip)) {
            remindView.setText(Html.fromHtml(cameraTip));
        } else {
            remindView.setText(Html.fromHtml(getResources().getString(R.string.photo_remind_font)));
        }

        focusFrame = rootView.findViewById(R.id.focus_frame);
        closeButton = rootView.findViewById(R.id.camera_activity_close);
        previewSurface = (SurfaceView) rootView.findViewById(R.id.camera_preview);
        galleryButton = rootView.findViewById(R.id.mImageViewSystemGallery);
        galleryButton.setOnClickListener(this);

        flashView = (CameraFlashView) rootView.findViewById(R.id.mImageViewFlash);
        noCameraView = rootView.findViewById(R.id.hengpingNoCamera);

        cameraLine = rootView.findViewById(R.id.camerLine);

        galleryButtonAlt = rootView.findViewById(R.id.mImageViewSystemGalleryForHengPing);
        closeButtonAlt = rootView.findViewById(R.id.cameraActivityCloseForHengPing);
        photographButtonAlt = rootView.findViewById(R.id.imageviewPhotographFoeHengPing);

        BaseActivity activity = (BaseActivity) getActivity();
        activity.applyTransition(false);

        displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        PackageManager pm = getActivity().getPackageManager();
        // Feature checks decide whether touch and capture go through autofocus and whether flash
        // modes are ever applied; updateFlashMode and a failed focus start can later turn these
        // flags off.
        this.hasAutoFocus = pm.hasSystemFeature("android.hardware.camera.autofocus");
        this.hasFlash = pm.hasSystemFeature("android.hardware.camera.flash");
        surfaceCallback = new PreviewSurfaceCallback(this, (byte) 0);

        // May be null when the store holds no value for this key; a saved state below overrides it
        // with a primitive.
        userDirection = Core.getInstance().getStore()
                .get("KEY_IS_USER_DIRECTION", Boolean.class);

        // Restored values take precedence over the OUTFILE argument and the stored direction flag
        // read above.
        if (savedInstanceState != null) {
            imageFilePath = savedInstanceState.getString("KEY_IMAGE_FILE");
            direction = (Orientation) savedInstanceState.getSerializable("KEY_DIRECTION");
            rotation = (int) savedInstanceState.getFloat("KEY_ROTATION");
            userDirection = savedInstanceState.getBoolean("KEY_IS_USER_DIRECTION");
        }

        closeButton.setOnClickListener(this);
        flashView.setOnClickListener(this);
        photographImage.setOnClickListener(this);
        // The no-camera overlay gets a touch listener whose onTouch branch returns true, consuming
        // touches so they do not reach the views beneath it.
        noCameraView.setOnTouchListener(this);
        galleryButtonAlt.setOnClickListener(this);
        closeButtonAlt.setOnClickListener(this);

        debugLog = new DebugLog();
        debugLog.record("onCreate", "");

        previewSurface.setOnTouchListener(this);
        // With a flash the control is shown; without one it is put into its disabled state
        // instead.
        if (hasFlash) {
            flashView.setVisibility(View.VISIBLE);
        }
        if (!hasFlash) {
            flashView.setDiabled();
        }

        // Registered under the CameraActivity class name; onPause removes everything registered
        // under that name, and onResume registers again.
        EventRouter.getInstance().register(CameraActivity.class.getName(), debugLog);
        EventRouter.getInstance().register(CameraActivity.class.getName(),
                new PreviewErrorHandler(this), true);

        // The tracker reports orientation changes to OrientationChangeListener, which is built
        // with this fragment.
        orientationHelper = new OrientationTracker(getActivity());
        orientationHelper.listener = new OrientationChangeListener(this);
    }

    /**
     * Shows the normal camera controls and hides the alternate close, gallery and photograph
     * buttons and the no-camera overlay; showNoCameraViews is its exact mirror.
     */
    public static void showCameraViews(OldCameraFragment paramOldCameraFragment) {
        paramOldCameraFragment.noCameraView.setVisibility(View.INVISIBLE);
        paramOldCameraFragment.cameraLine.setVisibility(View.VISIBLE);
        paramOldCameraFragment.photographImage.setVisibility(View.VISIBLE);
        paramOldCameraFragment.closeButton.setVisibility(View.VISIBLE);
        paramOldCameraFragment.galleryButton.setVisibility(View.VISIBLE);
        paramOldCameraFragment.flashView.setVisibility(View.VISIBLE);
        paramOldCameraFragment.remindView.setVisibility(View.VISIBLE);

        paramOldCameraFragment.closeButtonAlt.setVisibility(View.INVISIBLE);
        paramOldCameraFragment.galleryButtonAlt.setVisibility(View.INVISIBLE);
        paramOldCameraFragment.photographButtonAlt.setVisibility(View.INVISIBLE);
    }

    /**
     * Inverse of showCameraViews: shows the no-camera overlay with the alternate buttons and hides
     * every normal control.
     */
    public static void showNoCameraViews(OldCameraFragment paramOldCameraFragment) {
        paramOldCameraFragment.noCameraView.setVisibility(View.VISIBLE);
        paramOldCameraFragment.cameraLine.setVisibility(View.INVISIBLE);
        paramOldCameraFragment.photographImage.setVisibility(View.INVISIBLE);
        paramOldCameraFragment.closeButton.setVisibility(View.INVISIBLE);
        paramOldCameraFragment.galleryButton.setVisibility(View.INVISIBLE);
        paramOldCameraFragment.flashView.setVisibility(View.INVISIBLE);
        paramOldCameraFragment.remindView.setVisibility(View.INVISIBLE);

        paramOldCameraFragment.closeButtonAlt.setVisibility(View.VISIBLE);
        paramOldCameraFragment.galleryButtonAlt.setVisibility(View.VISIBLE);
        paramOldCameraFragment.photographButtonAlt.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Capture requests are blocked from the start of each resume until the busy flag is
        // cleared.
        focusBusy = true;
        released = false;
        previewSurface.getHolder().addCallback(surfaceCallback);
        EventRouter.getInstance().register(CameraActivity.class.getName(), debugLog);
        EventRouter.getInstance().register(CameraActivity.class.getName(),
                new CaptureErrorHandler(this), true);

        try {
            debugLog.record("initCamera", "");
            if (camera == null) {
                // From Gingerbread on, the back-facing camera is requested explicitly; earlier
                // releases only have the no-argument open().
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                    camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
                } else {
                    camera = Camera.open();
                }
                debugLog.record("open()After", "");
                // The flash control is reset before its state is pushed to the new camera, so a
                // freshly opened camera starts from the control's reset state rather than what was
                // shown before pausing.
                flashView.resetFlash();
                if (hasFlash && flashView != null) {
                    updateFlashMode();
                }
                camera.setErrorCallback(new CameraErrorCallback(this));
                // Centres the focus frame by offsetting half the screen size by 40dp; on a
                // 1080x1920 screen at 3x density that is margins of 420 and 840 pixels.
                moveFocusFrame(displayMetrics.widthPixels / 2 - AppUtils.dpToPx(40),
                        displayMetrics.heightPixels / 2 - AppUtils.dpToPx(40));
            }
        } catch (Throwable e) {
            // Any failure while opening or configuring the camera reports the error and finishes
            // the activity with -10000.
            handleError(e);
        }
        previewSurface.setVisibility(View.VISIBLE);
        // The focus frame stays hidden until a touch or a capture request shows it.
        focusFrame.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // The flash state is reset and applied before release, so the camera's flash mode is
            // updated while it is still open.
            flashView.resetFlash();
            if (hasFlash && flashView != null) {
                updateFlashMode();
            }
            releaseCamera();
            previewSurface.setVisibility(View.GONE);
            previewSurface.getHolder().removeCallback(surfaceCallback);
            // Both unregister calls use the same name, covering the registrations made in
            // onActivityCreated and onResume.
            EventRouter.getInstance().unregister(CameraActivity.class.getName());
            EventRouter.getInstance().unregisterAll(CameraActivity.class.getName());
        } catch (Throwable e) {
            ExceptionReporter.report(e, null);
            e.printStackTrace();
        } finally {
            // Runs even when release or unregistering throws, so the next onResume always opens a
            // new camera.
            camera = null;
        }
    }

    /**
     * Lets code outside the class release this fragment's camera; the released flag keeps a later
     * onPause from releasing it twice.
     */
    public static void releaseFragmentCamera(OldCameraFragment paramOldCameraFragment) {
        paramOldCameraFragment.releaseCamera();
    }

    /**
     * Synchronized so two callers cannot both pass the released check and release the same camera;
     * failures are only reported, never rethrown.
     */
    synchronized private void releaseCamera() {
        try {
            if (released == false && camera != null) {
                released = true;
                camera.stopPreview();
                camera.release();
                debugLog.record("Camera release() After", "");
                // Cleared here as well as in onPause, so getCamera returns null once the camera is
                // released.
                camera = null;
            }
        } catch (Throwable e) {
            ExceptionReporter.report(e, null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        Core.getInstance().getStore().remove("KEY_EXTRA_RETRY");
        if (requestCode == SYSTEM_PHOTO_GALLERY) {
            if (resultCode == Activity.RESULT_OK) {
                Uri mImageCaptureUri = data.getData();
                // Some gallery apps return no data URI; the intent's action string is then parsed
                // as the image URI.
                if (mImageCaptureUri == null) {
                    mImageCaptureUri = Uri.parse(data.getAction());
                }
                String[] proj = {MediaStore.Images.Media.DATA};
                @SuppressWarnings("deprecation")
                Cursor actualimagecursor = getActivity().managedQuery(mImageCaptureUri, proj, null, null, null);
                int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                String img_path = null;
                if (actualimagecursor.moveToFirst()) {
                    img_path = actualimagecursor.getString(actual_image_column_index);
                }
                DimenUtil.saveSelectedPath(img_path);
                // A successful gallery pick hands over to PicCutActivity and returns before the
                // copy block below, so the activity is not finished here.
                PicCutActivity.launchFrom(this, getActivity(), 1, true, cropTip, 0.0F);
                super.onActivityResult(requestCode, resultCode, data);
                return;
            }
        }
        // Any other successful result copies the temp file to the output URI given in the
        // arguments as OUTFILE. The whole file is read into a single buffer sized by available().
        // The activity finishes with RESULT_OK only when the copy has succeeded, else with -10000.
        if (resultCode == Activity.RESULT_OK) {
            FileInputStream fileInputStream = null;
            FileOutputStream fileOutputStream = null;
            // Stays false unless the whole read and write finishes, and is set back to false if
            // closing the streams fails, since flush and close can still lose data.
            boolean copied = false;
            try {

                fileInputStream = new FileInputStream(DimenUtil.getTempFile(getActivity()));

                byte[] buffer = new byte[fileInputStream.available()];
                fileInputStream.read(buffer);

                fileOutputStream = new FileOutputStream(new File(new URI(imageFilePath)));
                fileOutputStream.write(buffer);
                copied = true;

            } catch (FileNotFoundException e) {
                ExceptionReporter.report(e, null);
                e.printStackTrace();
            } catch (IOException e) {
                ExceptionReporter.report(e, null);
                e.printStackTrace();
            } catch (URISyntaxException e) {
                ExceptionReporter.report(e, null);
                e.printStackTrace();
            } finally {
                try {
                    if (fileInputStream != null) {
                        fileInputStream.close();
                    }
                    if (fileOutputStream != null) {
                        fileOutputStream.flush();
                        fileOutputStream.close();
                    }
                } catch (IOException e) {
                    copied = false;
                    ExceptionReporter.report(e, null);
                    e.printStackTrace();
                }
            }

            // -10000 is the same failure code that handleError and finishIfRetriesExceeded set.
            getActivity().setResult(copied ? Activity.RESULT_OK : -10000);
            getActivity().finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (imageFilePath != null) {
            outState.putString("KEY_IMAGE_FILE", imageFilePath);
        }
        outState.putSerializable("KEY_DIRECTION", direction);
        outState.putFloat("KEY_ROTATION", rotation);

        // Bundle.putBoolean needs a primitive, so a null userDirection is saved as false.
        if (userDirection == null) {
            outState.putBoolean("KEY_IS_USER_DIRECTION", false);
        } else {
            outState.putBoolean("KEY_IS_USER_DIRECTION", userDirection);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Configures preview size, picture size, frame rate and zoom in one Parameters object and
     * applies it with a single setParameters call; the camera must be open.
     */
    public static void applyCameraParameters(OldCameraFragment paramOldCameraFragment, int width, int reqHeight) {
        paramOldCameraFragment.debugLog.record("setCameraParameter() ", "width:" + width + ",height" + reqHeight);
        Camera.Parameters localParameters = paramOldCameraFragment.camera.getParameters();
        paramOldCameraFragment.setPreviewFpsRange2(localParameters);
        // Both sizes are chosen against the same requested width; for example, with supported
        // widths 640, 1280 and 1920 and width 1080, chooseSize returns the 1280 entry for each.
        Camera.Size previewSize = paramOldCameraFragment.chooseSize(localParameters.getSupportedPreviewSizes(), width);
        localParameters.setPreviewSize(previewSize.width, previewSize.height);
        paramOldCameraFragment.debugLog.record("setPreviewSize() ", "width:" + previewSize.width + ",height" + previewSize.height);

        Camera.Size photoSize = paramOldCameraFragment.chooseSize(localParameters.getSupportedPictureSizes(), width);
        localParameters.setPictureSize(photoSize.width, photoSize.height);
        paramOldCameraFragment.debugLog.record("setPictureSize() ", "width:" + previewSize.width + ",height" + previewSize.height);

        // step the zoom up by a thirtieth of its range, at least one step
        if (localParameters.isZoomSupported()) {
            int maxZoom = localParameters.getMaxZoom();
            int currentZoom = localParameters.getZoom();
            // Example: a max zoom of 60 gives a step of 2; a max zoom of 20 gives 20/30 = 0, which
            // is raised to 1.
            maxZoom = maxZoom / 30;
            if (maxZoom == 0) {
                maxZoom = 1;
            }
            currentZoom += maxZoom;
            localParameters.setZoom(currentZoom);

            paramOldCameraFragment.debugLog.record("setZoom() ", "zoom:" + currentZoom);
        }

        paramOldCameraFragment.camera.setParameters(localParameters);
    }

    /**
     * Prefers the supported size whose width is closest to, but strictly greater than, the
     * requested width; if none is wider, it takes the closest width overall, so a width of 2000
     * against 640, 1280 and 1920 picks 1920. Ties keep the earlier entry. Returns null only for a
     * null or empty list.
     */
    private Camera.Size chooseSize(List<Camera.Size> supportedPreviewSizes, int width) {
        Camera.Size size = null;
        double delta = Double.MAX_VALUE;
        if (supportedPreviewSizes != null) {
            for (Camera.Size localSize : supportedPreviewSizes) {
                if (localSize.width <= width) {
                    continue;
                }

                if (Math.abs(localSize.width - width) < delta) {
                    delta = Math.abs(localSize.width - width);
                    size = localSize;
                }
            }
            if (size == null) {
                delta = Double.MAX_VALUE;
                for (Camera.Size localSize : supportedPreviewSizes) {
                    if (Math.abs(localSize.width - width) < delta) {
                        delta = Math.abs(localSize.width - width);
                        size = localSize;
                    }
                }
            }
        }
        return size;
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    private void setPreviewFpsRange2(Camera.Parameters paramParameters) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            List<int[]> localList = paramParameters.getSupportedPreviewFpsRange();
            if (localList != null && localList.size() > 0) {
                int fpsRangeStart = localList.get(0)[0];
                int fpsRangeEnd = localList.get(0)[1];
                Iterator<int[]> localIterator = localList.iterator();
                while (true) {
                    if (!localIterator.hasNext()) {
                        paramParameters.setPreviewFpsRange(fpsRangeStart, fpsRangeEnd);
                        debugLog.record("setPreviewFpsRange() ", "fpsRangeStart:" + fpsRangeStart + ",fpsRangeEnd" + fpsRangeEnd);
                        break;
                    }

                    int[] aRangeArr = localIterator.next();
                    // The strict comparison keeps the first range among those sharing the top
                    // maximum; for [15000,15000], [7000,30000], [15000,30000] the result is
                    // 7000..30000.
                    if (fpsRangeEnd < aRangeArr[1]) {
                        fpsRangeStart = aRangeArr[0];
                        fpsRangeEnd = aRangeArr[1];
                    }
                }
            }
        }
    }

    /**
     * Lets code outside the class trigger the same report-and-finish path.
     */
    public static void handleError(OldCameraFragment paramOldCameraFragment, Throwable paramThrowable) {
        paramOldCameraFragment.handleError(paramThrowable);
    }

    /**
     * Reports the error and finishes the activity with result -10000; callers may still set flags
     * afterwards, as handleTouchEvent and updateFlashMode do.
     */
    private void handleError(Throwable e) {
        ExceptionReporter.report(e, null);
        e.printStackTrace();
        getActivity().setResult(-10000);
        getActivity().finish();
    }

    /**
     * Positions the focus frame by its RelativeLayout margins, so x and y are its top-left corner,
     * not its centre.
     */
    private void moveFocusFrame(int x, int y) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) focusFrame.getLayoutParams();
        params.leftMargin = x;
        params.topMargin = y;
        focusFrame.setLayoutParams(params);
    }

    /**
     * Bounds x to -1000..1000, the range of camera area coordinates.
     */
    private static int clamp(int x, int min, int max) {
        if (x > 1000) {
            return 1000;
        }
        if (x < -1000) {
            return -1000;
        }
        return x;
    }

    /**
     * Turns a screen touch into a camera focus or metering rectangle in the -1000..1000 area
     * space, 100 units wide and 160 tall around the touch point, clipped at the edges.
     */
    private Rect toFocusRect(float touchX, float touchY, final float flexibility) {
        int viewWidth = displayMetrics.widthPixels;
        int viewHeight = displayMetrics.heightPixels;
        touchX += 1.5f;
        touchY += 1.5f;
        // map screen coordinates to the camera's -1000..1000 area space
        touchX = touchX / viewWidth * 1000 * 2 - 1000;
        touchY = touchY / viewHeight * 1000 * 2 - 1000;

        int centerX = clamp((int) (touchX - 50), -1000, 1000);
        int centerY = clamp((int) (touchY - 80), -1000, 1000);

        int rightX = clamp((int) (touchX + 50), -1000, 1000);
        int bottomY = clamp((int) (touchY + 80), -1000, 1000);

        final RectF rect = new RectF(centerX, centerY, rightX, bottomY);
        return new Rect(Math.round(rect.left), Math.round(rect.top), Math.round(rect.right),
                Math.round(rect.bottom));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.camera_preview:
                Analytics.onEvent(Core.getInstance(), "5303", "");
                // Focus handling is posted to the UI thread, and returning false leaves the event
                // unconsumed.
                getActivity().runOnUiThread(new TouchFocusTask(this, event));
                return false;
            case R.id.hengpingNoCamera:
                // Consumes every touch on the no-camera overlay.
                return true;
        }
        return false;
    }

    /**
     * Handles only ACTION_DOWN: when autofocus exists, it sets focus and metering areas at the
     * touch point, moves the focus frame there and starts an autofocus whose result goes to
     * AutoFocusRetryCallback.
     */
    public static void handleTouchEvent(OldCameraFragment fragment, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                if (fragment.hasAutoFocus) {
                    fragment.resetFocusView();
                    final float x = event.getX();
                    final float y = event.getY();
                    // Focus and metering areas need Ice Cream Sandwich; earlier releases skip to
                    // starting autofocus without areas.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        final Camera.Parameters params = fragment.camera.getParameters();
                        final Rect focusRect = fragment.toFocusRect(x, y, 1.5f);
                        final Rect meteringRect = fragment.toFocusRect(x, y, 1.5f);
                        params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                        // Areas are set only when the camera reports support for at least one, so
                        // devices without area support just get FOCUS_MODE_AUTO.
                        if (params.getMaxNumFocusAreas() > 0) {
                            final java.util.List<Camera.Area> focusAreas = new java.util.ArrayList<>();
                            focusAreas.add(new Camera.Area(focusRect, 2));
                            params.setFocusAreas(focusAreas);
                        }
                        if (params.getMaxNumMeteringAreas() > 0) {
                            final java.util.List<Camera.Area> meteringAreas = new java.util.ArrayList<>();
                            meteringAreas.add(new Camera.Area(meteringRect, 2));
                            params.setMeteringAreas(meteringAreas);
                        }
                        try {
                            fragment.camera.setParameters(params);
                        } catch (Throwable e) {
                            fragment.handleError(e);
                        }
                    }
                    int touchX = (int) event.getX();
                    int touchY = (int) event.getY();
                    // Focus is started only for touches at least 40dp inside the left, top and
                    // bottom edges and 120dp clear of the right edge; the area parameters above
                    // are applied even when this check fails.
                    boolean canFocus = touchX < (fragment.displayMetrics.widthPixels - AppUtils
                            .dpToPx(120.0F, fragment.getActivity()))
                            && touchY > AppUtils
                            .dpToPx(40.0F, fragment.getActivity())
                            && touchX > AppUtils
                            .dpToPx(40.0F, fragment.getActivity())
                            && touchY < fragment.displayMetrics.heightPixels - AppUtils
                            .dpToPx(40.0F, fragment.getActivity());
                    if (canFocus && fragment.camera != null) {
                        // Offsets the frame by 80 pixels up and left so it is centred on the touch
                        // point when it is 160 pixels square.
                        fragment.moveFocusFrame(touchX - 80, touchY - 80);
                        fragment.focusFrame.setVisibility(View.VISIBLE);
                        try {
                            fragment.debugLog.record("previewOnTouch()_autoFocus() before", "");
                            // Cancelling first clears any autofocus still running before a new one
                            // starts.
                            fragment.camera.cancelAutoFocus();
                            fragment.camera.autoFocus(new AutoFocusRetryCallback(fragment));
                            // Checked after starting the focus, so the activity ends with -10000
                            // once tryCount has reached 8.
                            fragment.finishIfRetriesExceeded();
                            fragment.debugLog.record("previewOnTouch()_autoFocus() after", "");
                        } catch (Throwable e) {
                            fragment.handleError(e);
                            fragment.hasAutoFocus = false;
                            fragment.focusBusy = false;
                        }
                    } else {
                        // Clearing the busy flag in every path that does not start an autofocus
                        // keeps capture requests from being blocked.
                        fragment.focusBusy = false;
                    }
                } else {
                    fragment.focusBusy = false;
                }
                break;
        }
    }

    private void resetFocusView() {
        focusFailView.setVisibility(View.GONE);
        remindView.setVisibility(View.VISIBLE);
        focusFrame.setVisibility(View.GONE);
        focusFrame.setSelected(false);
    }

    /**
     * Capture entry point: does nothing while focus is busy or the camera is closed; otherwise it
     * marks focus busy and either shoots at once (no autofocus) or autofocuses first, with
     * AutoFocusParamsCallback receiving the focus result.
     */
    public static void handleFocusTakePicture(OldCameraFragment paramOldCameraFragment) {

        if (paramOldCameraFragment.focusBusy || paramOldCameraFragment.camera == null) {
            return;
        }

        paramOldCameraFragment.focusBusy = true;
        if (!paramOldCameraFragment.hasAutoFocus) {
            paramOldCameraFragment.camera.takePicture(null, null, paramOldCameraFragment.pictureCallback);
        } else {
            try {
                paramOldCameraFragment.resetFocusView();
                paramOldCameraFragment.focusFrame.setVisibility(View.VISIBLE);
                // The frame is shown unselected while focusing; showFocusHint switches it to
                // selected to signal a failed focus.
                paramOldCameraFragment.focusFrame.setSelected(false);

                if (paramOldCameraFragment.camera != null) {

                    paramOldCameraFragment.debugLog.record("handerFocusTakePicture()_autoFocus() before", "");
                    paramOldCameraFragment.camera.cancelAutoFocus();
                    paramOldCameraFragment.camera.autoFocus(new AutoFocusParamsCallback(paramOldCameraFragment));
                    paramOldCameraFragment.finishIfRetriesExceeded();
                    paramOldCameraFragment.debugLog.record("handerFocusTakePicture()_autoFocus() after", "");

                }
            } catch (Throwable e) {
                paramOldCameraFragment.focusBusy = false;
                paramOldCameraFragment.handleError(e);
            }
        }
    }

    /**
     * The check is for equality only, so it fires once tryCount is set to exactly 8.
     */
    private void finishIfRetriesExceeded() {
        if (tryCount == 8) {
            getActivity().setResult(-10000);
            getActivity().finish();
        }
    }

    /**
     * Shoots immediately with pictureCallback and hides the focus frame; the camera must be open.
     */
    public static void takePictureNow(OldCameraFragment paramOldCameraFragment) {
        paramOldCameraFragment.debugLog.record("takePicture() before", "");
        paramOldCameraFragment.camera.takePicture(null, null, paramOldCameraFragment.pictureCallback);
        paramOldCameraFragment.debugLog.record("takePicture() after", "");
        paramOldCameraFragment.focusFrame.setVisibility(View.GONE);
    }

    /**
     * Marks the frame selected and shows the focus-failure text in place of the reminder, then
     * schedules HideViewTask and SwitchViewsTask on the handler after HIDE_FOCUSFRAME_DELAY.
     */
    public static void showFocusHint(OldCameraFragment paramOldCameraFragment) {
        paramOldCameraFragment.focusFrame.setVisibility(View.VISIBLE);
        paramOldCameraFragment.focusFrame.setSelected(true);
        paramOldCameraFragment.handler.postDelayed(new HideViewTask(paramOldCameraFragment), HIDE_FOCUSFRAME_DELAY);

        paramOldCameraFragment.focusFailView.setVisibility(View.VISIBLE);
        paramOldCameraFragment.remindView.setVisibility(View.GONE);
        paramOldCameraFragment.handler.postDelayed(new SwitchViewsTask(paramOldCameraFragment), HIDE_FOCUSFRAME_DELAY);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        switch (id) {

            case R.id.mImageViewSystemGalleryForHengPing:
            case R.id.mImageViewSystemGallery:
                Analytics.onEvent(Core.getInstance(), "5302", "");
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Tracking is turned off before the gallery activity starts.
                Analytics.setTracking(false);
                try {
                    // If no activity can handle the pick intent, a toast is shown and the fragment
                    // stays on the camera screen.
                    startActivityForResult(intent, SYSTEM_PHOTO_GALLERY);
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "你的系统里没有图库，请使用拍照提问~~", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
                break;

            case R.id.mImageViewFlash:
                // Both tasks are posted with runOnUiThread; from the UI thread they run at once.
                getActivity().runOnUiThread(new FocusRetryTask(this));
                break;
            case R.id.imageview_photograph:
                getActivity().runOnUiThread(new PreviewRestartTask(this));
                break;

            case R.id.camera_activity_close:
            case R.id.cameraActivityCloseForHengPing:
                // Either close button cancels without setting any output.
                getActivity().setResult(Activity.RESULT_CANCELED);
                getActivity().finish();
                break;
        }
    }

    public static void updateFlashStatic(OldCameraFragment paramOldCameraFragment) {
        paramOldCameraFragment.updateFlashMode();
    }

    /**
     * Applies the flash control's state to the open camera: OPEN sets torch mode, and AUTO sets
     * off and then auto in two separate setParameters calls; any other state leaves the flash mode
     * unchanged. A failure finishes the activity and clears hasFlash.
     */
    private void updateFlashMode() {
        try {
            if (camera != null) {
                Camera.Parameters localParameters = camera.getParameters();
                if (flashView.getFlashState() == CameraFlashMode.OPEN) {
                    localParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    camera.setParameters(localParameters);
                } else if (flashView.getFlashState() == CameraFlashMode.AUTO) {
                    localParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    camera.setParameters(localParameters);
                    localParameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
                    camera.setParameters(localParameters);
                }
            }
        } catch (Throwable e) {
            handleError(e);
            hasFlash = false;
        }
    }

    /**
     * Public static accessors from here on let code outside the class read or set private fields
     * of a given fragment.
     */
    public static Camera getCamera(OldCameraFragment paramOldCameraFragment) {
        return paramOldCameraFragment.camera;
    }

    public static boolean getHasFlash(OldCameraFragment paramOldCameraFragment) {
        return paramOldCameraFragment.hasFlash;
    }

    public static TextView getFocusFailView(OldCameraFragment paramOldCameraFragment) {
        return paramOldCameraFragment.focusFailView;
    }

    public static TextView getRemindView(OldCameraFragment paramOldCameraFragment) {
        return paramOldCameraFragment.remindView;
    }

    public static View getFocusFrame(OldCameraFragment paramOldCameraFragment) {
        return paramOldCameraFragment.focusFrame;
    }

    /**
     * Stores the reference to the byte array that is passed in; the caller's array is kept as it
     * is.
     */
    public static void setPictureData(OldCameraFragment paramOldCameraFragment, byte[] paramArrayOfByte) {
        paramOldCameraFragment.pictureData = paramArrayOfByte;
    }

    public static byte[] getPictureData(OldCameraFragment paramOldCameraFragment) {
        return paramOldCameraFragment.pictureData;
    }

    public static CameraFlashView getFlashView(OldCameraFragment paramOldCameraFragment) {
        return paramOldCameraFragment.flashView;
    }

    public static Boolean getUserDirection(OldCameraFragment paramOldCameraFragment) {
        return paramOldCameraFragment.userDirection;
    }

    public static void setFocusBusy(OldCameraFragment paramOldCameraFragment, boolean paramBoolean) {
        paramOldCameraFragment.focusBusy = paramBoolean;
    }

    public static boolean isFocusBusy(OldCameraFragment paramOldCameraFragment) {
        return paramOldCameraFragment.focusBusy;
    }

    /**
     * Setting this to 8 makes the next focus attempt finish the activity through
     * finishIfRetriesExceeded.
     */
    public static void setTryCount(OldCameraFragment paramOldCameraFragment, int paramInt) {
        paramOldCameraFragment.tryCount = paramInt;
    }

    public static int getTryCount(OldCameraFragment paramOldCameraFragment) {
        return paramOldCameraFragment.tryCount;
    }

    public static String getCropTip(OldCameraFragment paramOldCameraFragment) {
        return paramOldCameraFragment.cropTip;
    }

    public static void setRotation(OldCameraFragment paramOldCameraFragment, int paramInt) {
        paramOldCameraFragment.rotation = paramInt;
    }

    public static int getRotation(OldCameraFragment paramOldCameraFragment) {
        return paramOldCameraFragment.rotation;
    }

    public static DebugLog getDebugLog(OldCameraFragment paramOldCameraFragment) {
        return paramOldCameraFragment.debugLog;
    }

    public static OrientationTracker getOrientationHelper(OldCameraFragment paramOldCameraFragment) {
        return paramOldCameraFragment.orientationHelper;
    }
}
