/*
 * Shows a captured photo for cropping, sends the chosen region to a bound cut service and reports
 * the outcome to the caller through the activity result. onCreate reads the tip, blur flag and
 * rotation from the launching intent, decodes the temp image, starts angle detection behind a
 * progress dialog and then binds the cut service. The static accessors let code outside the class
 * read and set the activity's private state, with the activity passed in. On confirm, the crop
 * rectangle goes to the service and a sample size is stored in the Core store. The bytes of the
 * temp file are then either passed on directly or sent through blur detection first.
 */
package com.jalsania.obnotix.customcamera;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalsania.obnotix.BaseActivity;
import com.jalsania.obnotix.core.Core;
import com.ccxz.dadsa.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

import unnamed.AppUtils;
import unnamed.ExceptionReporter;
import unnamed.AngleDetectThread;
import unnamed.Analytics;
import unnamed.ApplicationStatusManager;
import unnamed.BlurCallback;
import unnamed.BlurManager;
import unnamed.ConfigManager;
import unnamed.CropResult;
import unnamed.CutResult;
import unnamed.DimenUtil;
import unnamed.GuideVideoTask;
import android.support.v4.app.Fragment;
import unnamed.ICutService;
import unnamed.LoadingDialog2;
import unnamed.LogDispatcher;
import unnamed.NoopSizeListener;
import unnamed.PicCutHandler2;
import unnamed.PicCutServiceConnection;
import unnamed.PreferenceStore;

public class PicCutActivity extends BaseActivity implements View.OnClickListener {

	private PicCutView cutView;
	private ServiceConnection serviceConnection;
	/**
	 * Destination of writeImage, replaced with a fresh temp file on every write.
	 */
	private File outputFile = null;
	private BlurManager blurDetector = null;
	private File tempFile;
	private LoadingDialog2 progressDialog;
	private View guideView = null;
	private FrameLayout guideLayout = null;
	/**
	 * Set from KEY_EXTRA_BLURING; when false, confirm skips blur detection entirely.
	 */
	private boolean blurring = false;
	private Handler handler = null;
	/**
	 * Starts at 0 and is only read or written through getCutState and setCutState.
	 */
	private int cutState = 0;
	private View cutLayout ;
	
	static {
		// Runs when the class is first initialized; if the native library cannot be loaded,
		// loadLibrary throws UnsatisfiedLinkError and the class cannot be used.
		System.loadLibrary("imgOper");
	}

	/**
	 * Supplied through setCropConfig; confirm calls cutImage on it, so it must be set before the
	 * user confirms.
	 */
	private ICutService cropConfig;
	/**
	 * Rotation in degrees from KEY_ROTATION, applied to the views and the blur detector and stored
	 * in the Core store on confirm.
	 */
	private float rotation ;

	public static void setCropConfig(PicCutActivity activity, ICutService cropConfig) {
		activity.cropConfig = cropConfig;
	}
	
	public static PicCutView getCutView(PicCutActivity activity) {
		return activity.cutView;
	}

	public static View getGuideView(PicCutActivity activity) {
		return activity.guideView;
	}

	public static FrameLayout getGuideLayout(PicCutActivity activity) {
		return activity.guideLayout;
	}

	public static Handler getHandler(PicCutActivity activity) {
		return activity.handler;
	}

	public static void setCutState(PicCutActivity activity, int cutState) {
		activity.cutState = cutState;
	}

	public static int getCutState(PicCutActivity activity) {
		return activity.cutState;
	}

	public static LoadingDialog2 getProgressDialog(PicCutActivity activity) {
		return activity.progressDialog;
	}
	
	public static void launch(Activity context, int requestCode, boolean blurring, String tip, float rotation) {
		Intent intent = new Intent(context, PicCutActivity.class);
		intent.putExtra("KEY_EXTRA_TIP", tip);
		intent.putExtra("KEY_EXTRA_BLURING", blurring);
		intent.putExtra("KEY_ROTATION", 0f);
		context.startActivityForResult(intent, 1006);
	}

	/**
	 * Starts the screen from a Fragment, so the result returns to that fragment; this path always
	 * requests blur checking.
	 */
	public static void launchFrom(Fragment host, Activity context, int mRequestCodePictureCut, boolean blurring, String tip, float rotation) {
		Intent intent = new Intent(context, PicCutActivity.class);
		intent.putExtra("KEY_EXTRA_TIP", tip);
		intent.putExtra("KEY_EXTRA_BLURING", true);
		intent.putExtra("KEY_ROTATION", rotation);
		host.startActivityForResult(intent, 1);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// serviceConnection is only assigned at the end of onCreate, so it is null if onCreate
		// never reached the bind.
		if (serviceConnection != null) {
			unbindService(serviceConnection);
		}
	}

	@Override
	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		blurring = getIntent().getBooleanExtra("KEY_EXTRA_BLURING", false);

		setContentView(R.layout.activity_pic_cut);
		this.cutView = (PicCutView) findViewById(R.id.imageview);
		TextView cutRemind = (TextView) findViewById(R.id.cut_remind_font);
		findViewById(R.id.temple_imageview);

		String tip = getIntent().getStringExtra("KEY_EXTRA_TIP");
		this.rotation = getIntent().getFloatExtra("KEY_ROTATION", 0f);
		// A missing or empty tip falls back to the default resource text; both are rendered as
		// HTML.
		if(TextUtils.isEmpty(tip)){
			cutRemind.setText(Html.fromHtml(getResources().getString(R.string.cut_remind_font)));
		}else{
			cutRemind.setText(Html.fromHtml(tip));
		}
		
		cutLayout = findViewById(R.id.pictcutLayout);
		findViewById(R.id.imageview_confirm).setOnClickListener(this);
		findViewById(R.id.imageview_cancel).setOnClickListener(this);
		guideView = findViewById(R.id.mViewGuide);
		guideLayout = (FrameLayout) findViewById(R.id.mFrameLayoutGuide);
		handler = new PicCutHandler2(this);

		// The guide shows only on the first launch: the flag is saved as true at once, so this
		// launch still shows it but every later launch hides it.
		SharedPreferences shareGuide = getSharedPreferences("key_question_share_preferences_shoot_guide", Context.MODE_PRIVATE);
		boolean guideFlag = shareGuide.getBoolean("key_question_is_cut_guided", false);
		if (!guideFlag) {
			SharedPreferences.Editor editor = shareGuide.edit();
			editor.putBoolean("key_question_is_cut_guided", true);
			editor.commit();
		}

		if (!guideFlag) {
			guideView.setOnClickListener(this);
		} else {
			guideView.setVisibility(View.GONE);
			guideLayout.setVisibility(View.GONE);
		}

		blurDetector = new BlurManager(this);
		
		progressDialog = new LoadingDialog2(this);
		progressDialog.setMessage("图像处理中......");

		// View.setRotation exists only from API 11, so on older devices the views and blur
		// detector keep their default rotation.
		if (Build.VERSION.SDK_INT >= 11) {
			this.blurDetector.rotation = rotation;
			if(Build.VERSION.SDK_INT >= 11){
				blurDetector.processor.setSpinnerRotation(rotation);
			}
			
			cutLayout.setRotation(rotation);
			cutView.setRotation(rotation);
			cutView.setImageRotation(rotation);
		}
		
		tempFile = DimenUtil.getTempFile(this);

		applyTransition(false);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		try {
			System.gc();
			Bitmap bitmap = null;

			// The longer screen side is the decode limit, e.g. 1920 for a 1080 by 1920 screen.
			int maxSize = Math.max(ApplicationStatusManager.getInstance().getScreenHeight(), ApplicationStatusManager.getInstance().getScreenWidth());

			bitmap = AppUtils.decodeBitmap(tempFile.toString(), maxSize, Bitmap.Config.ARGB_8888);
			cutView.setImageBitmap(bitmap);
			cutView.initView(this);

			// Angle detection runs on its own thread with the decoded bitmap while the progress
			// dialog is shown.
			AngleDetectThread detectThread = new AngleDetectThread(this, bitmap);
			detectThread.start();

			progressDialog.show();
		} catch (OutOfMemoryError e) {
			String file = tempFile.toString();
			ExceptionReporter.report(e, null);
			ExceptionReporter.report(e, null);
			Bitmap bitmap = AppUtils.decodeBitmap(file, 512);
			// finishCanceled only schedules finishing, so execution continues and a null
			// bitmap is still handed to the view.
			if (bitmap == null) {
				finishCanceled();
			}
			cutView.setImageBitmap(bitmap);
			cutView.initView(this);
		} catch (Throwable t) {
			ExceptionReporter.report(t, null);
			t.printStackTrace();
			finishCanceled();
		}

		// The service is bound by its action within this package; the connection is released in
		// onDestroy.
		Intent serviceIntent = new Intent("com.jalsania.obnotix.customcamera.CutService");
		serviceIntent.setPackage(getPackageName());
		serviceConnection = new PicCutServiceConnection(this);
		bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// This runs after onCreate, so the restored file affects later steps such as confirm, not
		// the decode that onCreate has already done.
		tempFile = (File) savedInstanceState.get("KEY_TEMPLE_FILE");
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putSerializable("KEY_TEMPLE_FILE", tempFile);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	public static void cancelCut(PicCutActivity activity) {
		activity.finishCanceled();
	}

	/**
	 * Cancels the cut: it returns RESULT_CANCELED and closes the screen.
	 */
	private void finishCanceled() {
		setResult(RESULT_CANCELED);
		finish();
	}

	public static void saveImage(PicCutActivity activity, byte[] data) {
		activity.writeImage(data);
	}

	/**
	 * RESULT_OK and finish happen only after a successful write and flush. On an I/O error, the
	 * error is reported and the screen stays open with no result set. The stream is closed in
	 * finally either way.
	 */
	private void writeImage(byte[] data) {

		outputFile = DimenUtil.getTempFile(this);
		FileOutputStream outputStream = null;
		try {
			outputStream = new FileOutputStream(outputFile);
			outputStream.write(data);
			// 刷新输出流，保证数据已经写入文件
			outputStream.flush();
			int i = RESULT_OK;
			setResult(i);
			finish();
		} catch (FileNotFoundException e) {
			ExceptionReporter.report(e, null);
			e.printStackTrace();
		} catch (IOException e) {
			ExceptionReporter.report(e, null);
			e.printStackTrace();
		} finally {
			try {
				if (outputStream != null) {
					outputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Used when the cut fails or throws, after a sample size of 1 has been stored.
	 */
	private void finishOk() {

		setResult(Activity.RESULT_OK);
		finish();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.mViewGuide:
			// The guide tap is handled by posting a GuideVideoTask to the handler instead of
			// running it inline.
			handler.post(new GuideVideoTask(this));
			break;
		case R.id.imageview_confirm:
			if (this.cutView != null) {
				try {
					PicCutView cutView = this.cutView;
					// Rotation is stored before the cut, so it is kept even if the cut fails.
					Core.getInstance().getStore().put("KEY_ROTATION", Float.valueOf(rotation));

					CropResult cropResult = cutView.getCropResult();

					// If cropConfig has not been set yet, the cutImage call throws, and the catch
					// at the end records sample size 1 and finishes with RESULT_OK.
					ICutService service = this.cropConfig;
					String fileName = tempFile.toString();
					int x0 = cropResult.x;
					int y0 = cropResult.y;
					int width = cropResult.width;
					int height = cropResult.height;
					int scaleX = cropResult.scaleX;
					int scaleY = cropResult.scaleY;
					float lineWeight = cropResult.lineWeight;
					int cornerSize = cropResult.cornerSize;
					// The upper size limit from the camera config is passed to the service
					// together with the crop rectangle, scale, line weight and corner size.
					int maxPictureSize = ConfigManager.getInstance().getConfig().CameraConfig.bestPictureSize;
					CutResult r = service.cutImage(fileName, scaleX, scaleY, x0, y0, width, height, lineWeight, cornerSize, maxPictureSize, DimenUtil.getTempFile(this).getAbsolutePath());
					// A failed cut records sample size 1 and finishes without reading the cut
					// image.
					if (r.failed) {
						Core.getInstance().getStore().put("KEY_IMAGE_IN_SAMPLE_SIZE", Integer.valueOf(1));
						finishOk();
					} else {
						// On success, the service's sample size replaces the default of 1.
						Core.getInstance().getStore().put("KEY_IMAGE_IN_SAMPLE_SIZE", Integer.valueOf(r.getSampleSize()));

						FileInputStream is = null;
						ByteArrayOutputStream buffer = null;
						byte[] data;
						try {
							is = new FileInputStream(tempFile);
							buffer = new ByteArrayOutputStream();
							byte[] temp = new byte[1024];
							for (int readLength = 0; (readLength = is.read(temp)) != -1;) {
								buffer.write(temp, 0, readLength);
							}
							data = buffer.toByteArray();
						} finally {
							if (is != null) {
								is.close();
							}
							if (buffer != null) {
								buffer.close();
							}
						}
						// Without blur checking, the raw bytes are written straight out (blur 0, 0)
						// and the screen finishes.
						if (!blurring) {
							new BlurCallback(this, data).onSize(0, 0);
							break;
						}

						BlurManager blurManager = this.blurDetector;
						BlurCallback callback = new BlurCallback(this, data);
						ICutService cutService = this.cropConfig;
						blurManager.sizeListener = callback;
						if (blurManager.sizeListener == null) {
							blurManager.sizeListener = new NoopSizeListener();
						}
						// 0：不检测，4：检测但不弹框，6：检测并弹框
						int mode;
						// With the switch off, mode is 0. Otherwise the mode depends on the
						// failure count kept for the current day.
						if (blurManager.blurConfig.blurVerifySwitch) {
							long lastSuccessTime = PreferenceStore.getInstance().getLong("key_blur_last_success_time", 0L);
							boolean sameDay;
							if (AppUtils.daysBetween(new Date(lastSuccessTime), new Date()) == 0L) {
								sameDay = true;
							} else {
								sameDay = false;
							}
							LogDispatcher.log("isSameDay=" + sameDay);
							if (!sameDay) {
								// On a new day, the timestamp moves to now and the failure count
								// resets to 0, so the dialog mode is available again.
								PreferenceStore.getInstance().putLong("key_blur_last_success_time", System.currentTimeMillis());
								PreferenceStore.getInstance().putInt("key_blur_failed_times", 0);
							}
							int failedTimes = PreferenceStore.getInstance().getInt("key_blur_failed_times", 0);
							LogDispatcher.log("上次 failedTimes=" + failedTimes);
							// Example: with blurMaxFailedTime 3, a failure count of 2 gives mode
							// 6, and a count of 3 or more gives mode 4.
							mode = failedTimes < blurManager.blurConfig.blurMaxFailedTime ? 6 : 4;
						} else {
							mode = 0;
						}
						LogDispatcher.log("模糊检测配置信息 " + blurManager.blurConfig);
						switch (mode) {
						case 0:
							LogDispatcher.log("RESULT_CODE_NO");
							// Mode 0 reports size 0, 0 to the listener, the same call the
							// non-blurring path makes.
							blurManager.sizeListener.onSize(0, 0);
							LogDispatcher.log("模糊开关被关闭了，不需要检测");
							break;
						case 4:
							blurManager.blur(data, cutService);
							// enabled is cleared only after blur has been called, so it takes
							// effect only if blur's result is reported later.
							blurManager.enabled = false;
							LogDispatcher.log("次数超过，但需要模糊检测，不需要弹框");
							break;
						case 6:
							LogDispatcher.log("需要模糊检测");
							// Mode 6 runs detection with the listener's dialog behaviour left
							// enabled.
							blurManager.blur(data, cutService);
							break;
						default:
							break;
						}
					}
				} catch (Throwable e) {
					// Any failure on confirm, such as an unreadable temp file or a missing
					// service, stores sample size 1 and still finishes with RESULT_OK.
					Core.getInstance().getStore().put("KEY_IMAGE_IN_SAMPLE_SIZE", Integer.valueOf(1));
					e.printStackTrace(System.err);
					finishOk();
				}
			}

			break;
		case R.id.imageview_cancel:
			// Cancel logs an analytics event and sets KEY_EXTRA_RETRY to true in the Core store
			// before returning RESULT_CANCELED.
			Analytics.onEvent(Core.getInstance(), "5304", "");
			Core.getInstance().getStore().put("KEY_EXTRA_RETRY", Boolean.valueOf(true));
			finishCanceled();
			break;
		default:
			break;
		}
	}
}
