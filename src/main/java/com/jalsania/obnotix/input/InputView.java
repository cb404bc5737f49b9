/*
 * A composite input bar that inflates a layout holding a text field, a send button, record and
 * camera buttons with red-dot markers, an audio recorder panel and an audio pre-play panel. The
 * constructor creates separate listener objects and hands each this view; they reach its private
 * widgets and state through the static accessor and helper methods. A pending message lives in
 * three places: the edit text, audioPath and cameraBitmap. sendContent passes all three to the
 * ShareCallback2, and clearContent resets them. Text, audio path and visibility are carried across
 * recreation by InputSavedState.
 */
package com.jalsania.obnotix.input;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.imagedetail.ImageDetailAndDeleteActivity;
import com.jalsania.obnotix.recorder.AudioPrePlayView;
import com.jalsania.obnotix.recorder.AudioRecorderView;
import com.ccxz.dadsa.R;

import java.util.Observer;

import unnamed.AppUtils;
import unnamed.BindPhoneChecker;
import unnamed.ConfirmListener;
import unnamed.InputFocusListener;
import unnamed.InputSavedState;
import unnamed.InputViewClickListener;
import unnamed.InputViewController;
import unnamed.InputViewController2;
import unnamed.InputViewObserver;
import unnamed.LengthFilter;
import unnamed.Notifier;
import unnamed.ShareCallback2;

public class InputView extends FrameLayout {
	private AudioRecorderView recorderView;
	private AudioPrePlayView prePlayView;
	private Button answerButton;
	private EditText answerContent;
	private ImageButton recordButton;
	private ImageButton cameraButton;
	private ImageView recordRedPoint;
	private ImageView cameraRedPoint;
	private ImageView recordForbidden;
	private FrameLayout recordFrame;

	/**
	 * The attached image, set by setCameraBitmap or storeCameraBitmap and nulled by
	 * clearCameraState; it is sent as-is, possibly null, by sendContent.
	 */
	private Bitmap cameraBitmap;

	/**
	 * Path of the recorded clip; while it is empty, onRecordClick toggles the recorder instead of
	 * the pre-play panel, and while it is null, isContentEmpty ignores audio.
	 */
	private String audioPath;

	private ShareCallback2 inputCallback;

	private Context context;

	/**
	 * Registered with Notifier by onCameraClick and held here so onDetachedFromWindow can
	 * unregister the same instance.
	 */
	private Observer observer;

	/**
	 * When false, onRecordClick shows a toast instead of opening any panel.
	 */
	private boolean canRecord;

	private BindPhoneChecker editTextClickListener;

	// 供监听器类访问内部状态的静态方法
	public static AudioRecorderView recorderViewOf(InputView inputView) {
		return inputView.recorderView;
	}

	public static AudioPrePlayView prePlayViewOf(InputView inputView) {
		return inputView.prePlayView;
	}

	public static EditText answerContentOf(InputView inputView) {
		return inputView.answerContent;
	}

	public static ImageButton recordButtonOf(InputView inputView) {
		return inputView.recordButton;
	}

	public static ImageButton cameraButtonOf(InputView inputView) {
		return inputView.cameraButton;
	}

	public static ImageView recordRedPointOf(InputView inputView) {
		return inputView.recordRedPoint;
	}

	public static ImageView cameraRedPointOf(InputView inputView) {
		return inputView.cameraRedPoint;
	}

	public static void storeCameraBitmap(InputView inputView, Bitmap bitmap) {
		inputView.cameraBitmap = bitmap;
	}

	public static Bitmap cameraBitmapOf(InputView inputView) {
		return inputView.cameraBitmap;
	}

	public static void storeAudioPath(InputView inputView, String audioPath) {
		inputView.audioPath = audioPath;
	}

	public static boolean canRecordOf(InputView inputView) {
		return inputView.canRecord;
	}

	public static ShareCallback2 inputCallbackOf(InputView inputView) {
		return inputView.inputCallback;
	}

	public static BindPhoneChecker editTextClickListenerOf(InputView inputView) {
		return inputView.editTextClickListener;
	}

	public InputView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public InputView(Context context) {
		this(context, null);
	}

	public InputView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		this.context = context;

		// attachToRoot is true, so the layout's children become children of this frame and the
		// findViewById calls below can find them.
		LayoutInflater.from(getContext()).inflate(R.layout.view_input, this,
				true);

		recorderView = (AudioRecorderView) findViewById(R.id.recorderView_input);
		prePlayView = (AudioPrePlayView) findViewById(R.id.prePlayView_input);
		answerButton = (Button) findViewById(R.id.button_answer_answer);
		answerContent = (EditText) findViewById(R.id.editText_answer_content);
		recordButton = (ImageButton) findViewById(R.id.imageButton_answer_record);
		cameraButton = (ImageButton) findViewById(R.id.imageButton_answer_camera);
		recordRedPoint = (ImageView) findViewById(R.id.imageView_record_red_point);
		cameraRedPoint = (ImageView) findViewById(R.id.imageView_camera_red_point);
		recordForbidden = (ImageView) findViewById(R.id.imageView_record_forbidden);
		recordFrame = (FrameLayout) findViewById(R.id.frameLayout_answer_record);

		answerContent.clearFocus();

		// One listener instance handles clicks for all five widgets below.
		InputViewClickListener onClickListener = new InputViewClickListener(
				this);

		recordButton.setOnClickListener(onClickListener);
		cameraButton.setOnClickListener(onClickListener);
		recordFrame.setOnClickListener(onClickListener);
		answerButton.setOnClickListener(onClickListener);
		answerContent.setOnClickListener(onClickListener);

		answerContent.setOnFocusChangeListener(new InputFocusListener(this));

		recorderView.setRecordListener(new InputViewController(this));

		prePlayView.setOnPrePlayListener(new InputViewController2(this));

		// Default length limit; setMaxContentLength replaces this whole filter array rather than
		// adding to it.
		answerContent.setFilters(new InputFilter[] {new LengthFilter()});

		// Recording stays allowed until setCanRecord(false).
		canRecord = true;
	}

	public void setEditTextFocus() {
		answerContent.requestFocus();
	}

	@Override
	protected void onDetachedFromWindow() {
		// The observer is still null here if onCameraClick never ran, and null is what gets
		// passed.
		Notifier.getInstance().removeObserver(observer);

		super.onDetachedFromWindow();
	}

	public static void playAudioOf(InputView inputView, String path) {
		inputView.showAudioPlayer(path);
	}

	/**
	 * Shared by playAudio, playAudioOf and state restore; it sets the play source and the red dot
	 * but does not show or hide any panel.
	 */
	private void showAudioPlayer(String path) {
		// 取消录音按钮的选中状态，显示录音的小红点
		recordButton.setSelected(false);
		recordRedPoint.setVisibility(View.VISIBLE);

		// 设置音频播放部件的播放源
		prePlayView.setPlaySource(path);
	}

	public final void playAudio(String path) {
		showAudioPlayer(path);
	}

	public static void hideRecordViews(InputView inputView) {
		inputView.recorderView.setVisibility(View.GONE);
		inputView.prePlayView.setVisibility(View.GONE);
	}

	/**
	 * Does nothing without a callback. The play length is divided by 1000 before sending, so a
	 * length of 4000 becomes 4. The panels are hidden afterwards, but text, audio and image stay
	 * until clearContent is called.
	 */
	public static void sendContent(InputView inputView) {
		if (inputView.inputCallback != null) {
			Editable e = inputView.answerContent.getText();
			inputView.inputCallback.onShare(e.toString(), inputView.cameraBitmap,
					inputView.audioPath, inputView.prePlayView.getPlayLength() / 1000);
			inputView.hideRecordPanels();
		}
	}

	/**
	 * Passing false keeps the recorder panel from reopening. clearCameraState also fires the
	 * callback's onDismiss.
	 */
	public final void clearContent() {
		cameraRedPoint.setVisibility(View.GONE);
		recordRedPoint.setVisibility(View.GONE);
		clearAudio(false);
		answerContent.setText(null);
		clearCameraState();
	}

	/**
	 * Drops the audio path, resets the recorder and then shows the recorder panel again through
	 * clearAudio(true).
	 */
	public static void resetAudio(InputView inputView, boolean includeEditText) {
		inputView.clearAudio(true);
	}

	private void clearAudio(boolean includeEditText) {
		audioPath = null;

		recorderView.reset();
		recordRedPoint.setVisibility(View.GONE);

		// Only when true is the recorder panel brought back, so a reset can lead straight into a
		// new recording.
		if (includeEditText) {
			AppUtils
					.showRecorderPanel(answerContent, recorderView, prePlayView);
		}
	}

	public static void clearCameraImage(InputView inputView) {
		inputView.clearCameraState();
	}

	/**
	 * Restores the default camera icon on a transparent background and drops the bitmap; the
	 * callback learns of it through onDismiss.
	 */
	private void clearCameraState() {
		if (inputCallback != null) {
			inputCallback.onDismiss();
		}

		cameraButton.setImageResource(R.drawable.selector_answer_camera);
		cameraButton.setBackgroundColor(Color.TRANSPARENT);
		cameraBitmap = null;
	}

	/**
	 * The soft keyboard is hidden first. With no recorded clip, the button toggles the recorder
	 * panel; once a clip exists, it toggles the pre-play panel. Each branch hides the panels if
	 * its panel is already visible.
	 */
	public static void onRecordClick(InputView inputView) {
		if (inputView.canRecord) {
			AppUtils.setSoftInputVisible(
					inputView.answerContent, false);

			// 没有录音时切换录音部件，否则切换音频播放器
			if (TextUtils.isEmpty(inputView.audioPath)) {
				if (inputView.recorderView.getVisibility() == View.GONE) {
					AppUtils.showRecorderPanel(
							inputView.answerContent, inputView.recorderView,
							inputView.prePlayView);
				} else {
					inputView.hideRecordPanels();
				}
			} else {
				if (inputView.prePlayView.getVisibility() == View.GONE) {
					AppUtils.showPrePlayPanel(
							inputView.answerContent, inputView.recorderView,
							inputView.prePlayView);
				} else {
					inputView.hideRecordPanels();
				}
			}
		} else {
			Toast.makeText(inputView.getContext(), R.string.text_cannot_record_hint, Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * Also shows the forbidden overlay on the record button whenever recording is disallowed.
	 */
	public void setCanRecord(boolean b) {
		canRecord = b;

		recordForbidden.setVisibility(canRecord ? View.GONE : View.VISIBLE);
	}

	/**
	 * When no callback is set or the callback reports ready, the current image opens in
	 * ImageDetailAndDeleteActivity. Otherwise only the callback's onShown is called.
	 */
	public static void onCameraClick(InputView inputView) {
		// 未设置回调或回调已就绪时，打开图片详情页
		if (inputView.inputCallback == null
				|| inputView.inputCallback.isReady()) {
			// Registered so this view can hear back from the detail screen; onDetachedFromWindow
			// removes it.
			inputView.observer = new InputViewObserver(inputView);

			Notifier.getInstance().addObserver(inputView.observer);

			Drawable d = inputView.cameraButton.getDrawable();
			// The cast requires the button's drawable to be a BitmapDrawable, as it is after
			// setCameraBitmap.
			Bitmap b = ((BitmapDrawable) d).getBitmap();
			// The bitmap travels through the Core singleton; the Intent carries only the BITMAP
			// flag.
			Core.getInstance().setBitmap(b);

			Intent intent = new Intent(inputView.context,
					ImageDetailAndDeleteActivity.class);
			intent.putExtra("BITMAP", true);
			inputView.context.startActivity(intent);
		} else {
			if (inputView.inputCallback != null) {
				inputView.inputCallback.onShown();
			}
		}
	}

	/**
	 * Uses only the rotation value: 450 gives 90 and true, while 720 gives 0 and false.
	 */
	public static boolean isRotated(InputView inputview, float rotation) {
		return rotation % 360 != 0;
	}

	/**
	 * Ends recording outright and pauses playback, whereas pause pauses recording and stops
	 * playback.
	 */
	public final void stopAll() {
		recorderView.finishRecording();
		prePlayView.pausePlay();
	}

	/**
	 * The recorder panel is checked before the pre-play panel and at most one is hidden. True
	 * means the back press was consumed; false means no panel was open.
	 */
	public final boolean handleBack() {
		if (recorderView.getVisibility() == View.VISIBLE) {
			AppUtils.hidePanel(recorderView);
		} else if (prePlayView.getVisibility() == View.VISIBLE) {
			AppUtils.hidePanel(prePlayView);
		} else {
			return false;
		}

		return true;
	}

	public final void pause() {
		recorderView.pauseRecording();
		prePlayView.stopPlay();
	}

	public void setInputCallback(ShareCallback2 inputCallback) {
		this.inputCallback = inputCallback;
	}

	public final void hideRecordFrame() {
		recordFrame.setVisibility(GONE);
	}

	/**
	 * Runs the send button's click listener as if the user tapped it.
	 */
	public final boolean performSend() {
		return answerButton.performClick();
	}

	/**
	 * Unlike storeCameraBitmap, this also shows the camera red dot and puts the image on the
	 * button.
	 */
	public void setCameraBitmap(Bitmap bitmap) {
		cameraRedPoint.setVisibility(View.VISIBLE);
		cameraButton.setImageBitmap(bitmap);
		cameraBitmap = bitmap;
	}

	/**
	 * Changes only the icon; cameraBitmap is kept.
	 */
	public final void resetCameraIcon() {
		cameraButton.setImageResource(R.drawable.selector_answer_camera);
	}

	public void setButtonSendText(int resId) {
		answerButton.setText(resId);
	}

	/**
	 * Empty means the text after AppUtils.trimText is empty and audioPath is null; the camera
	 * bitmap is not checked.
	 */
	public final boolean isContentEmpty() {
		Editable e = answerContent.getText();
		return TextUtils.isEmpty(AppUtils.trimText(e.toString())) && audioPath == null;
	}

	public final boolean isContentEmptyExcept(String regex) {
		Editable e = answerContent.getText();
		return TextUtils.isEmpty(AppUtils.trimText(e.toString()).replaceAll(regex, ""))
				&& audioPath == null;
	}

	public final void hideRecordPanels() {
		AppUtils.hideRecordPanels(answerContent, recorderView,
				prePlayView);
	}

	public final void showRecordPanelWithCancel(ConfirmListener confirmCallback,
			boolean cancelAudio, int neutral, int negative) {
		AppUtils.confirmCancelRecord(getContext(), recorderView,
				prePlayView, answerContent, confirmCallback, false,
				R.string.text_cancel_record, R.string.text_is_cancel_record);
	}

	/**
	 * The -1 values stand where showRecordPanelWithCancel passes title and message string
	 * resources.
	 */
	public final void showRecordPanel(ConfirmListener confirmCallback,
			boolean cancelAudio) {
		AppUtils.confirmCancelRecord(getContext(), recorderView,
				prePlayView, answerContent, confirmCallback, cancelAudio, -1, -1);
	}

	/**
	 * Hides both audio panels directly, without AppUtils, then brings up the keyboard for the text
	 * field.
	 */
	public final void togglePanel() {
		recorderView.setVisibility(View.GONE);
		prePlayView.setVisibility(View.GONE);
		AppUtils.showSoftInput(answerContent);
	}

	/**
	 * Moves the caret to the end; content must not be null because its length is read.
	 */
	public void setContent(String content) {
		answerContent.setText(content);
		answerContent.setSelection(content.length());
	}

	public final String getContent() {
		return answerContent.getText().toString();
	}

	/**
	 * Marks audio as present with the red dot but does not give the pre-play panel a source,
	 * unlike showAudioPlayer.
	 */
	public void setAudioPath(String audioPath) {
		this.audioPath = audioPath;
		showRecordRedPoint();
	}

	public final void showRecordRedPoint() {
		recordRedPoint.setVisibility(View.VISIBLE);
	}

	public final CharSequence getHint() {
		return answerContent.getHint();
	}

	public void setEditTextHint(CharSequence hint) {
		answerContent.setHint(hint);
	}

	public void setEditTextHint(int resId) {
		answerContent.setHint(resId);
	}

	public void setMaxContentLength(int length) {
		answerContent.setFilters(new InputFilter[] {new LengthFilter(length)});
	}

	public final void addTextWatcher(TextWatcher textWatcher) {
		answerContent.addTextChangedListener(textWatcher);
	}

	public final void addTextWatcher2(TextWatcher textWatcher2) {
		answerContent.addTextChangedListener(textWatcher2);
	}

	public final boolean isContentFocused() {
		return answerContent.isFocused();
	}

	public void setEditTextClickListener(
			BindPhoneChecker editTextClickListener) {
		this.editTextClickListener = editTextClickListener;
	}

	public final Bitmap getCameraBitmap() {
		return cameraBitmap;
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();
		InputSavedState ss = new InputSavedState(
				superState);
		ss.audioPath = this.audioPath;
		Editable e = this.answerContent.getText();
		ss.content = e.toString();
		ss.visibility = getVisibility();
		return ss;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		// The cast holds because onSaveInstanceState always returns an InputSavedState.
		InputSavedState ss = (InputSavedState) state;
		super.onRestoreInstanceState(ss.getSuperState());

		this.audioPath = ss.audioPath;
		// The player is restored only for a non-empty path, so that the red dot and play source
		// match the saved audio.
		if (!TextUtils.isEmpty(audioPath)) {
			this.showAudioPlayer(this.audioPath);
		}
		this.answerContent.setText(ss.content);
		setVisibility(ss.visibility);
	}

	/**
	 * Showing the bar also hides the audio panels and opens the keyboard through togglePanel.
	 * Hiding it closes the panels first and makes the view unfocusable.
	 */
	public final void togglePanelVisibility() {
		if (getVisibility() == View.GONE) {
			setVisibility(View.VISIBLE);
			togglePanel();
			setFocusable(true);
		} else {
			hideRecordPanels();
			setVisibility(View.GONE);
			setFocusable(false);
		}
	}
}
