/*
 * Runs a custom camera screen inside a fragment. It starts the camera controller once the preview
 * surface exists, and lets the user tap the preview to focus, take a picture, toggle the torch or
 * pick an image from the system gallery. It then finishes the host activity with a result. The
 * surfaceReady flag links the lifecycle to the surface callbacks: onResume starts the camera at
 * once when the surface already exists, otherwise surfaceCreated does it, and onPause stops
 * preview and closes the controller. Static helpers expose private views and flags to the handler,
 * focus callback and runnables built with this fragment.
 */
package com.jalsania.obnotix.customcamera;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalsania.obnotix.BaseActivity;
import com.jalsania.obnotix.core.Core;
import com.ccxz.dadsa.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;

import unnamed.Analytics;
import unnamed.AppUtils;
import unnamed.CameraController;
import unnamed.PhotoSaver;
import unnamed.CameraFlashMode;
import unnamed.CameraFocusHandler;
import unnamed.CameraOrientationListener;
import unnamed.CameraPreviewHideRetryRunnable;
import unnamed.CameraPreviewHideRunnable;
import unnamed.CameraState;
import unnamed.DimenUtil;
import unnamed.ExceptionReporter;
import unnamed.FocusResetRunnable;
import android.support.v4.app.Fragment;
import unnamed.OrientationTracker;
import unnamed.ScreenOrientation;

public class CameraFragment extends Fragment implements View.OnClickListener, SurfaceHolder.Callback, View.OnTouchListener {
	private View rootView;
	private TextView remindTextView;
	private ImageView photographButton;
	private Handler handler;
	/**
	 * Created in onActivityCreated with this fragment's handler; every preview, focus, picture and
	 * torch call goes through it.
	 */
	private CameraController cameraManager;
	/**
	 * True between surfaceCreated and surfaceDestroyed; onResume reads it to choose between
	 * starting the camera now and waiting for the surface callback.
	 */
	private boolean surfaceReady;
	/**
	 * Screen size in pixels, filled in onActivityCreated; both frame centering and the touch-focus
	 * edge check depend on it.
	 */
	private DisplayMetrics displayMetrics;
	private View focusFrame;
	private View closeButton;
	private View systemGalleryButton;
	/**
	 * Second set of gallery, close and shutter views; showNoCameraLayout shows them and
	 * showCameraLayout hides them.
	 */
	private View systemGalleryHengPingButton;
	private View closeHengPingButton;
	private View photographHengPingButton;
	private CameraFlashView flashView;
	private View noCameraView;
	private View cameraLine;
	/* 是否正在触摸对焦 */
	private boolean focusInProgress;
	/* 用于拍照后保存的图片 */
	private String imageFilePath;
	/* 拍照结束后是否可以进行下一步操作 */
	private boolean captureEnabled = true;
	// 图片方向
	private ScreenOrientation direction = ScreenOrientation.landscape;
	private boolean hasFlash = false; // 是否支持闪光灯
	private OrientationTracker orientationListener; // 方向变更监听器
	/**
	 * Boxed, so it can hold null; onSaveInstanceState writes false in that case.
	 */
	private Boolean userDirection = false; // 用户的方向
	private String cameraTip = null; // 拍照引导语
	private String cropTip = null; // 裁剪引导语
	/* photograph focus frame auto focus **/
	private PhotoSaver autoFocusCallback = new PhotoSaver(this);
	/* 用于控制拍照的旋转角度 **/
	private int rotation = 0;

	/**
	 * These static helpers take the fragment as an argument so code outside the class can drive
	 * the focus frame, tips and flags without direct field access.
	 */
	public static void triggerFocusFrameError(
			CameraFragment fragment) {
		fragment.showFocusFrameErrorDelayed();
	}

	public static void showFocusFrameError(
			CameraFragment fragment) {
		// Each showFocusFrame helper makes the frame visible and then swaps its background
		// drawable. Of these, only the success variant and showFocusFrameErrorDelayed schedule a
		// follow-up after 2000 ms.
		fragment.focusFrame.setVisibility(View.VISIBLE);
		fragment.focusFrame
				.setBackgroundResource(R.drawable.shape_camera_focus_frame_error);
	}

	public static void showFocusFrameNormal(
			CameraFragment fragment) {
		fragment.focusFrame.setVisibility(View.VISIBLE);
		fragment.focusFrame
				.setBackgroundResource(R.drawable.shape_camera_focus_frame_normal);
	}

	public static void showFocusFrameSuccess(
			CameraFragment fragment) {
		fragment.focusFrame.setVisibility(View.VISIBLE);
		fragment.focusFrame
				.setBackgroundResource(R.drawable.shape_camera_focus_frame_success);
		// Queues CameraPreviewHideRetryRunnable on the fragment's handler to run 2 seconds after
		// the success frame appears.
		fragment.handler.postDelayed(
				new CameraPreviewHideRetryRunnable(fragment), 2000L);
	}

	public static void showLandscapeTip(
			CameraFragment fragment) {
		// Acts only while the fragment is visible, so a late call after it is hidden leaves the
		// view alone and never reaches getResources.
		if (fragment.isVisible()) {
			// Asks the user to shoot in landscape with the text parallel to the guide line.
			fragment.remindTextView
					.setText("请横屏拍摄题目，\n文字与参考线平行");
			fragment.remindTextView
					.setTextColor(fragment.getResources()
							.getColor(R.color.remain_font_color));
		}
	}

	public static void showNotFocusedTip(
			CameraFragment fragment) {
		// Uses the same red-orange (255, 84, 66) as the focus-failed tip in showFocusFailed.
		fragment.remindTextView.setText("还没对焦成功，\n手要拿稳哦");
		fragment.remindTextView.setTextColor(Color.argb(255, 255, 84,
				66));
	}

	public static void notifyFocusFailed(CameraFragment activity) {
		activity.showFocusFailed();
	}

	/**
	 * Shows the error frame, which CameraPreviewHideRunnable hides 2 s later, and a red tip asking
	 * the user to adjust focus distance; FocusResetRunnable is posted on the same handler with the
	 * same 2 s delay.
	 */
	private void showFocusFailed() {
		showFocusFrameErrorDelayed();
		remindTextView.setText("对焦失败，\n请调整对焦距离");
		remindTextView.setTextColor(Color.argb(255, 255, 84, 66));
		handler.postDelayed(new FocusResetRunnable(this), 2000L);
	}

	/**
	 * recenter focus frame
	 * 对焦框回到中央
	 * @param fragment
	 */
	public static void recenterFocusFrame(
			CameraFragment fragment) {
		fragment.centerFocusFrame();
	}

	public static TextView getRemindTextView(
			CameraFragment fragment) {
		return fragment.remindTextView;
	}

	public static View getFocusFrame(
			CameraFragment fragment) {
		return fragment.focusFrame;
	}

	public static void setDirection(CameraFragment fragment,
			ScreenOrientation direction) {
		fragment.direction = direction;
	}

	public static void resetFocusInProgress(
			CameraFragment fragment, boolean inProgress) {
		// Always clears the flag; the inProgress argument is not read.
		fragment.focusInProgress = false;
	}

	public static void setCaptureEnabled(CameraFragment fragment,
			boolean enabled) {
		fragment.captureEnabled = enabled;
	}

	public static void onCameraError(CameraFragment fragment,
			Throwable throwable) {
		fragment.finishWithError(throwable);
	}

	public static boolean isFocusInProgress(
			CameraFragment fragment) {
		return fragment.focusInProgress;
	}

	public static CameraController getCameraManager(
			CameraFragment fragment) {
		return fragment.cameraManager;
	}

	public static String getCropTip(
			CameraFragment fragment) {
		return fragment.cropTip;
	}

	/**
	 * Kept as an int here, but onSaveInstanceState stores it as a float and onActivityCreated
	 * casts it back.
	 */
	public static void setRotation(CameraFragment fragment,
			int rotation) {
		fragment.rotation = rotation;
	}

	public static int getRotation(CameraFragment fragment) {
		return fragment.rotation;
	}

	public static CameraFragment newInstance() {
		return new CameraFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.activity_camera, container, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 用来获取cropTip
		cropTip = getArguments().getString("KEY_EXTRA_CROP_TIP");
		// 用来获取CameraTip
		cameraTip = getArguments().getString("KEY_EXTRA_CAMERA_TIP");
		// 重拍次数
		Core.getInstance().getStore().remove("KEY_EXTRA_RETRY");
		// Optional output URI; its string form becomes imageFilePath, which the result handler
		// turns back into a java.net.URI to write the final image.
		Uri src = (Uri) getArguments().getParcelable("OUTFILE");

		if (src != null) {
			imageFilePath = src.toString();
		}

		photographButton = (ImageView) rootView.findViewById(R.id.imageview_photograph);
		remindTextView = (TextView) rootView.findViewById(R.id.textview_remind_font);
		// 提示文字
		if (!TextUtils.isEmpty(cameraTip)) {
			remindTextView.setText(Html.fromHtml(cameraTip));
		} else {
			remindTextView.setText(Html.fromHtml(getResources().getString(R.string.photo_remind_font)));
		}
		// 自动对焦框
		focusFrame = rootView.findViewById(R.id.focus_frame);
		// 关闭视图引用
		closeButton = rootView.findViewById(R.id.camera_activity_close);
		// 系统相册按钮
		systemGalleryButton = rootView.findViewById(R.id.mImageViewSystemGallery);
		systemGalleryButton.setOnClickListener(this);
		// 闪光视图引用
		flashView = (CameraFlashView) rootView.findViewById(R.id.mImageViewFlash);
		noCameraView = rootView.findViewById(R.id.hengpingNoCamera);
		// 参考线
		cameraLine = rootView.findViewById(R.id.camerLine);
		systemGalleryHengPingButton = rootView.findViewById(R.id.mImageViewSystemGalleryForHengPing);
		closeHengPingButton = rootView.findViewById(R.id.cameraActivityCloseForHengPing);
		photographHengPingButton = rootView.findViewById(R.id.imageviewPhotographFoeHengPing);
		((BaseActivity) getActivity()).applyTransition(false);
		displayMetrics = new DisplayMetrics();
		// Starts false; only surfaceCreated sets it, so the first onResume always defers camera
		// start to the surface callback.
		surfaceReady = false;
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// 设备是否支持闪光灯
		hasFlash = getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
		// The handler has to exist before the controller is built, because the controller is given
		// it.
		handler = new CameraFocusHandler(this);
		// 初始化拍照相关
		cameraManager = new CameraController(getActivity(), handler);
		if (hasFlash) { // 如果有闪光功能,动态显示;否则disable掉
			flashView.setVisibility(View.VISIBLE);
		} else {
			flashView.setDiabled();
		}
		// Centering reads displayMetrics, so it must follow getMetrics above.
		centerFocusFrame();
		// 读取已保存的用户方向设置
		userDirection = Core.getInstance().getStore().get("KEY_IS_USER_DIRECTION", Boolean.class);
		// Saved state overrides the argument URI, the default direction, the rotation and the
		// stored user direction.
		if (savedInstanceState != null) {
			imageFilePath = savedInstanceState.getString("KEY_IMAGE_FILE");
			direction = (ScreenOrientation) savedInstanceState.getSerializable("KEY_DIRECTION");
			// Truncating cast, e.g. a saved 90.0f restores as 90.
			rotation = (int) savedInstanceState.getFloat("KEY_ROTATION");
			userDirection = savedInstanceState.getBoolean("KEY_IS_USER_DIRECTION");
		}
		closeButton.setOnClickListener(this);
		flashView.setOnClickListener(this);
		photographButton.setOnClickListener(this);
		noCameraView.setOnTouchListener(this);// 拦截触摸事件
		systemGalleryHengPingButton.setOnClickListener(this);
		closeHengPingButton.setOnClickListener(this);
		// Enabled in onResume and disabled in onPause, so orientation events arrive only while the
		// fragment is resumed.
		orientationListener = new OrientationTracker(getActivity());
		orientationListener.listener = new CameraOrientationListener(this);
	}

	/**
	 * This helper and showNoCameraLayout are exact mirrors over the same ten views, so the two
	 * control sets never show at once. INVISIBLE keeps each hidden view's layout space.
	 */
	public static void showCameraLayout(CameraFragment fragment) {
		fragment.noCameraView.setVisibility(View.INVISIBLE);
		fragment.cameraLine.setVisibility(View.VISIBLE);
		fragment.photographButton.setVisibility(View.VISIBLE);
		fragment.closeButton.setVisibility(View.VISIBLE);
		fragment.systemGalleryButton.setVisibility(View.VISIBLE);
		fragment.flashView.setVisibility(View.VISIBLE);
		fragment.remindTextView.setVisibility(View.VISIBLE);
		fragment.closeHengPingButton.setVisibility(View.INVISIBLE);
		fragment.systemGalleryHengPingButton.setVisibility(View.INVISIBLE);
		fragment.photographHengPingButton.setVisibility(View.INVISIBLE);
	}

	public static void showNoCameraLayout(CameraFragment fragment) {
		fragment.noCameraView.setVisibility(View.VISIBLE);
		fragment.cameraLine.setVisibility(View.INVISIBLE);
		fragment.photographButton.setVisibility(View.INVISIBLE);
		fragment.closeButton.setVisibility(View.INVISIBLE);
		fragment.systemGalleryButton.setVisibility(View.INVISIBLE);
		fragment.flashView.setVisibility(View.INVISIBLE);
		fragment.remindTextView.setVisibility(View.INVISIBLE);
		fragment.closeHengPingButton.setVisibility(View.VISIBLE);
		fragment.systemGalleryHengPingButton.setVisibility(View.VISIBLE);
		fragment.photographHengPingButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void onResume() {
		super.onResume();
		// 重新设置对焦框
		focusFrame.setVisibility(View.GONE);
		// Any failure finding the surface or starting the camera finishes the activity with the
		// error result.
		try {
			// 显示相机SurfaceView
			SurfaceView view = (SurfaceView) rootView.findViewById(R.id.camera_preview);
			SurfaceHolder holder = view.getHolder();
			view.setOnTouchListener(this);
			view.setVisibility(View.VISIBLE);
			// A surface that outlived the pause produces no new surfaceCreated, so the camera
			// starts here. Otherwise the added callback defers the start to surfaceCreated.
			if (surfaceReady) {
				initCamera2(holder);
			} else {
				holder.addCallback(this);
			}
		} catch (Throwable e) {
			e.printStackTrace();
			finishWithError(e);
		}
		orientationListener.orientationListener.enable();
	}

	/**
	 * Opens the driver, unlocks picture taking, then starts preview, in that order. A second call
	 * while the camera is open is ignored, so a late surface callback cannot reopen it.
	 */
	private void initCamera2(SurfaceHolder holder) {
		if (holder == null) {
			throw new IllegalStateException("No SurfaceHolder provided");
		}
		if (cameraManager.isOpen()) {
			Log.w("CameraActivity",
					"initCamera() while already opne_GINGERBREAD -- late SurfaceView callback?");
			return;
		}
		try {
			/* open camera */
			cameraManager.setPreviewHolder(holder);
			/* 解锁拍照 **/
			cameraManager.unlockPictureTaking();
			/* 开始preview **/
			cameraManager.startPreview();
		} catch (Throwable e) {
			// Finishes and reports, then rethrows. The catch in onResume or surfaceCreated
			// therefore sees the error as well and calls finishWithError again.
			finishWithError(e);
			ExceptionReporter.report(e, null);
			throw e;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		/* 记录耗时 **/
		long currentTimeMillis = System.currentTimeMillis();
		/* 停止自动对焦 **/
		cameraManager.stopPreview();
		/* remove holder callback **/
		if (!surfaceReady) {
			SurfaceView sv = (SurfaceView) rootView.findViewById(R.id.camera_preview);
			SurfaceHolder h = sv.getHolder();
			h.removeCallback(this);
		}
		try {
			// A close failure finishes the activity, but the orientation listener is still
			// disabled below.
			cameraManager.close();
		} catch (RuntimeException e) {
			finishWithError(e);
			ExceptionReporter.report(e, null);
		}
		orientationListener.orientationListener.disable();

		// Milliseconds spent stopping preview, removing the callback and closing the camera,
		// written to the reporter's log.
		long cost = System.currentTimeMillis() - currentTimeMillis;
		ExceptionReporter.getLogger("CameraActivity").log("onPause time" + cost);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cleared for every result, whatever the request and result codes.
		Core.getInstance().getStore().remove("KEY_EXTRA_RETRY");
		// 从相册选图返回
		if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
			try {
				Uri orginalUri = data.getData();
				if (orginalUri == null) {
					// Falls back to the intent's action string when getData returns null.
					orginalUri = Uri.parse(data.getAction());
				}
				String[] proj = { MediaStore.Images.Media.DATA };
				String filename = null;
				int column_index = 0;
				// 查询图片路径
				@SuppressWarnings("deprecation")
				Cursor cursor = getActivity().managedQuery(orginalUri, proj, null, null, null);
				// getColumnIndexOrThrow throws IllegalArgumentException for a missing column,
				// which the catch below turns into an error finish.
				column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				// On an empty cursor, filename stays null and the pick ends with an error.
				if (cursor.moveToFirst()) {
					filename = cursor.getString(column_index);
				}
				if (filename == null) {
					throw new IllegalArgumentException("No image path for " + orginalUri);
				}
				// 复制所选图片到临时文件
				String temp = DimenUtil.getTempFile(getActivity()).getAbsolutePath();
				AppUtils.copyFile(temp, filename);

				// Hands off to PicCutActivity with cropTip; this branch does not finish the
				// activity.
				PicCutActivity.launchFrom(this, getActivity(),
						1, true, cropTip, 0);
			} catch (IllegalArgumentException e) {
				finishWithError(e);
			}
		} else if (resultCode == Activity.RESULT_OK) {
			FileInputStream fis = null;
			FileOutputStream fos = null;
			try {
				// 复制图片文件
				File file = DimenUtil.getTempFile(getActivity());
				fis = new FileInputStream(file);
				// The buffer is sized from available() and filled by a single read call.
				byte[] bytes = new byte[fis.available()];
				fis.read(bytes);
				// Throws if imageFilePath is null; the activity then finishes with the error result.
				fos = new FileOutputStream(new File(new URI(imageFilePath)));
				fos.write(bytes);
			} catch (Exception e) {
				finishWithError(e);
				return;
			} finally {
				// Close failures are only reported; the success result below is still set.
				try {
					if (fis != null) {
						fis.close();
					}
					if (fos != null) {
						fos.flush();
						fos.close();
					}
				} catch (IOException e) {
					ExceptionReporter.report(e, null);
				}
			}
			// 返回结果
			getActivity().setResult(Activity.RESULT_OK);
			getActivity().finish();
		} else {
			// Cancelled or failed results go to the default Fragment handling and do not finish
			// the activity.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		if (imageFilePath != null) {
			outState.putString("KEY_IMAGE_FILE", imageFilePath);
		}
		outState.putSerializable("KEY_DIRECTION", direction);
		// Written as a float; onActivityCreated casts it back to int.
		outState.putFloat("KEY_ROTATION", rotation);
		if (null == userDirection) {
			outState.putBoolean("KEY_IS_USER_DIRECTION", false);
		} else {
			outState.putBoolean("KEY_IS_USER_DIRECTION", userDirection);
		}
		super.onSaveInstanceState(outState);
	}

	/* ************* callback ********* */
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	/**
	 * Only the first creation while surfaceReady is false starts the camera, and initCamera2
	 * ignores the call anyway if the controller is already open.
	 */
	public void surfaceCreated(SurfaceHolder holder) {
		if (!surfaceReady) {
			surfaceReady = true;
			try {
				initCamera2(holder);
			} catch (Throwable e) {
				e.printStackTrace();
				finishWithError(e);
			}
		}
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		// Clearing the flag makes the next onResume wait for surfaceCreated instead of starting on
		// a destroyed surface.
		surfaceReady = false;
	}

	/**
	 * Reports the error and then finishes with result code -10000, which differs from RESULT_OK
	 * (-1) and RESULT_CANCELED (0).
	 */
	private void finishWithError(Throwable e) {
		ExceptionReporter.report(e, null);
		getActivity().setResult(-10000);
		getActivity().finish();
	}

	/**
	 * 触摸对焦
	 * 根据点击位置设置对焦框的margin并触发对焦
	 * @param view
	 * @param event
	 * @return
	 */
	public boolean onTouch(View view, MotionEvent event) {
		switch (view.getId()) {
		default:
			break;
		case R.id.camera_preview:
			// Logged for every touch on the preview, before the action is checked.
			Analytics.onEvent(Core.getInstance(), "5303", "");

			// Only ACTION_DOWN is acted on; moves, ups and extra pointers fall through and return
			// false.
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			// 当有一个点按下进行触摸对焦
			// 更改当前对焦的位置
			case MotionEvent.ACTION_DOWN:
				// Accepted area: x more than 40 dp from the left and more than 120 dp from the
				// right, y more than 40 dp from the top and bottom. With dpToPx(40)=120 and
				// dpToPx(120)=360 on a 1920×1080 screen, x must fall in 121..1559 and y in
				// 121..959.
				int x = (int) event.getX();
				int y = (int) event.getY();
				// 屏幕边缘区域不触发对焦
				boolean canTouchFocus = (x < displayMetrics.widthPixels - AppUtils.dpToPx(120.0f, getActivity())
						&& y > AppUtils.dpToPx(40.0f, getActivity()) && x > AppUtils.dpToPx(40.0f, getActivity()) && y < displayMetrics.heightPixels
						- AppUtils.dpToPx(40.0f, getActivity()));
				// A non-short-circuit & is used, so isFocusing() is always evaluated.
				if (canTouchFocus & !cameraManager.isFocusing()) {
					remindTextView.setVisibility(View.VISIBLE);
					focusFrame.setVisibility(View.GONE);
					focusFrame.setSelected(false);
					// Puts the frame's top-left 80 px up and left of the touch, e.g. a touch at
					// (500, 300) gives margins (420, 220).
					setFocusFrameMargin(x - 80, y - 80);
					/* start focus */
					cameraManager.startAutoFocus();
					/* set tag */
					focusInProgress = true;
				}
				break;
			}
			break;
		case R.id.hengpingNoCamera:
			// 消费触摸事件，避免对焦
			return true;
		}
		// The preview touch is not consumed.
		return false;
	}

	/**
	 * 对焦框居中
	 */
	private void centerFocusFrame() {
		// With a 1920×1080 screen and dpToPx(40)=120, the margins come to (840, 420).
		setFocusFrameMargin(displayMetrics.widthPixels / 2 - AppUtils.dpToPx(40),
				displayMetrics.heightPixels / 2 - AppUtils.dpToPx(40));
	}

	/**
	 * Assumes focusFrame sits in a RelativeLayout, or the cast fails. setLayoutParams is what
	 * makes the view lay out again with the new margins.
	 */
	private void setFocusFrameMargin(int xMargin, int yMargin) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) focusFrame
				.getLayoutParams();
		params.leftMargin = xMargin;
		params.topMargin = yMargin;
		focusFrame.setLayoutParams(params);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		default:
			break;
		// 系统相册
		case R.id.mImageViewSystemGallery:
		case R.id.mImageViewSystemGalleryForHengPing:
			Analytics.onEvent(Core.getInstance(), "5302", "");
			Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			Analytics.setTracking(false);
			try {
				// The pick returns to onActivityResult under code 1002. If no app can handle the
				// intent, a toast asks the user to take a photo instead.
				startActivityForResult(intent, 1002);
			} catch (Exception e) {
				Toast.makeText(getActivity(), "你的系统里没有图库，请使用拍照提问~~", Toast.LENGTH_LONG).show();
				e.printStackTrace();
			}
			break;
		// When capture is enabled, autofocus is usable and no focus is running, the tap only shows
		// the focus-failed frame and tip. In every other case, when a controller exists, it asks
		// for a picture.
		case R.id.imageview_photograph:
			// 判断是否可以进行下一步操作
			if (captureEnabled &&
					cameraManager != null &&
					cameraManager.isAutoFocusUsable() &&
					!cameraManager.isFocusing()) {
				showFocusFrameErrorDelayed();
				showFocusFailed();
			} else {
				if (cameraManager != null) {
					/* 拍照方法 **/
					CameraState state;
					/* 拍照 **/
					state = cameraManager.takePicture(autoFocusCallback);
					/* 更新UI **/
					if (state == CameraState.CAN_TAKE_PICTURE ||
							state == CameraState.STOP_TAKE_PICTURE ||
							state == CameraState.TAKE_PICTURING) {
						/* 无需处理 **/

					} else if (state == CameraState.FOCUSING) {
						/* 发送消息，对焦框没有对焦成功 **/
						Message.obtain(handler, R.id.focus_no_finish).sendToTarget();
					}
				}
			}
			break;
		// 关闭
		case R.id.camera_activity_close:
		case R.id.cameraActivityCloseForHengPing:
			// Both close buttons end the activity with RESULT_CANCELED.
			getActivity().setResult(Activity.RESULT_CANCELED);
			getActivity().finish();
			break;
		// 闪光灯
		case R.id.mImageViewFlash:
			// Ignored without flash hardware, which onActivityCreated already marked by disabling
			// the view.
			if (hasFlash) {
				// The view flips its own state first, and that new state decides whether the torch
				// turns on or off; a torch failure finishes with the error result.
				flashView.toggleFlash();
				try {
					if (flashView.getFlashState() == CameraFlashMode.OPEN) {
						cameraManager.setTorch(true);
					} else {
						cameraManager.setTorch(false);
					}
				} catch (Throwable e) {
					finishWithError(e);
				}
			}
			break;
		}
	}

	/**
	 * Shows the error frame, then CameraPreviewHideRunnable runs on the handler after 2000 ms.
	 */
	private void showFocusFrameErrorDelayed() {
		focusFrame.setVisibility(View.VISIBLE);
		focusFrame.setBackgroundResource(R.drawable.shape_camera_focus_frame_error);
		handler.postDelayed(new CameraPreviewHideRunnable(this), 2000L);
	}
}
