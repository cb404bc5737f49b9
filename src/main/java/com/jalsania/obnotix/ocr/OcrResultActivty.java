/*
 * Shows a captured photo while it is uploaded and recognised, then switches to a pager of returned
 * answers, a no-result panel or a network-error retry panel. Progress is held as an OcrState step
 * in runningType, and dispatchRunningType maps each step (UPLOAD, START_OCR, GET_OCR_STATE,
 * GET_OCR_RESULT, OCR_IS_FINISH, NET_ERROR) to its panels and server request. The requests finish
 * in separate callback and listener classes, which reach back into this activity through the
 * static accessors and call* wrappers that take the activity as first argument. runningType, the
 * record id and the progress flags are written in onSaveInstanceState and read back in onCreate,
 * so the current step can be replayed after recreation.
 */
package com.jalsania.obnotix.ocr;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.BaseActivity;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.EosResultBean;
import com.ccxz.dadsa.R;

import java.util.Observer;

import unnamed.Analytics;
import unnamed.ImageLoader;
import unnamed.ImagePreview;
import unnamed.LoadingDialog2;
import unnamed.Notifier;
import unnamed.OcrAskClickListener;
import unnamed.OcrBackClickListener;
import unnamed.OcrImageLoadListener;
import unnamed.OcrManager;
import unnamed.OcrMsgManager;
import unnamed.OcrPhotoMethodSpan;
import unnamed.OcrPollCallback;
import unnamed.OcrProgressListener;
import unnamed.OcrResetAndRetryClickListener;
import unnamed.OcrResetAndSetTypeClickListener;
import unnamed.OcrResetClickListener;
import unnamed.OcrResetWithFlagClickListener;
import unnamed.OcrResultCallback2;
import unnamed.OcrRetryClickListener;
import unnamed.OcrStartCallback;
import unnamed.OcrStartClickListener;
import unnamed.OcrState;
import unnamed.OcrStateCallback;
import unnamed.OcrStateCallback2;
import unnamed.OcrUploadClickListener;
import unnamed.ParamStore;
import unnamed.PagerController;
import unnamed.PhotoSearchManager;
import unnamed.ProgressController;
import unnamed.ProgressInitTask;
import unnamed.ResultActions;
import unnamed.ResultObserver;
import unnamed.CommonUtils;
import unnamed.SearchStateListener;
import unnamed.StartOcrCallback;
import unnamed.TransitionRunnable;
import unnamed.BitmapSizeRunnable;
import unnamed.UploadImageCallback;
import unnamed.UserManager;
import unnamed.ObnotixApi;

/**
 * Implements SearchStateListener through onUploadSuccess and onNavigateToQuestion; adoptHelper is
 * built with this activity, and onDestroy calls removeListener on it.
 */
public class OcrResultActivty extends BaseActivity implements SearchStateListener {

	/**
	 * Retry action of the error panel, 1 to 4 as handled in showNetError; saved so a NET_ERROR
	 * step can be redrawn.
	 */
	private int netErrorType;
	/**
	 * Key of the photo, passed to ImageLoader.loadImage and, when START_OCR is replayed, to
	 * addOcrRecord; starts empty and is reset to empty when the saved copy is null.
	 */
	private String imageUrl = "";
	/**
	 * 4 when opened with a record id, otherwise 0; it is only saved and restored here.
	 */
	private int intentType = 0;
	private Bitmap bitmap;
	/**
	 * Current step; set in onCreate from the intent or saved state, and by callbacks through
	 * setRunningType.
	 */
	private OcrState runningType;
	private String photographRecordId;
	/**
	 * Together with noResult and adoptHelper.uploaded, picks the branch taken in onBackPressed.
	 */
	private boolean ocrFinished = false;
	private ImagePreview imageHelper;
	/**
	 * True when onCreate received saved state; in the UPLOAD step it makes dispatchRunningType
	 * upload again at once instead of running the entry transition.
	 */
	private boolean restored = false;
	/**
	 * Blur data and sample size come from the shared store in onCreate and are sent with the OCR
	 * record in fetchOcrResult.
	 */
	private int blurScore;
	private int blurImageType;
	private String originUrl;
	private int inSampleSize;
	private PagerController resultHelper;
	private PhotoSearchManager adoptHelper;
	private ProgressController searchController;
	/**
	 * Set when the no-result panel is shown; saved, and read by onBackPressed.
	 */
	private boolean noResult = false;
	private TextView noResultText;
	/**
	 * Mirrors onPause and onResume; exposed through isPaused.
	 */
	private boolean paused;
	private boolean uploadFinished = false;
	/**
	 * Guards the unfinished branch of onBackPressed so getPreReturn and postOcrResult run at most
	 * once.
	 */
	private boolean handled = false;
	private long startTimeMillis;
	private LoadingDialog2 historyHelper;

	public static void setStartTimeMillis(OcrResultActivty activity, long startTimeMillis) {
		activity.startTimeMillis = startTimeMillis;
	}

	public static long getStartTimeMillis(OcrResultActivty activity) {
		return activity.startTimeMillis;
	}

	public static NavigationView getNavigationView(OcrResultActivty activity) {
		return activity.navigationView;
	}

	public static XiaoWenSearchingView getSearchingView(OcrResultActivty activity) {
		return activity.searchingView;
	}

	public static ProgressController getSearchController(OcrResultActivty activity) {
		return activity.searchController;
	}

	public static void markOcrFinished(OcrResultActivty activity, boolean finished) {
		activity.ocrFinished = true;
	}

	public static void setImageUrl(OcrResultActivty activity, String imageUrl) {
		activity.imageUrl = imageUrl;
	}

	public static String getImageUrl(OcrResultActivty activity) {
		return activity.imageUrl;
	}

	public static String getPhotographRecordId(OcrResultActivty activity) {
		return activity.photographRecordId;
	}

	public static void setPhotographRecordId(OcrResultActivty activity, String photographRecordId) {
		activity.photographRecordId = photographRecordId;
	}

	public static void setBitmap(OcrResultActivty activity, Bitmap bitmap) {
		activity.bitmap = bitmap;
	}

	public static Bitmap getBitmap(OcrResultActivty activity) {
		return activity.bitmap;
	}

	public static void setRunningType(OcrResultActivty activity, OcrState runningType) {
		activity.runningType = runningType;
	}

	public static LoadingDialog2 getHistoryHelper(OcrResultActivty activity) {
		return activity.historyHelper;
	}

	public static void markUploadFinished(OcrResultActivty activity, boolean finished) {
		activity.uploadFinished = true;
	}

	public static boolean isPaused(OcrResultActivty activity) {
		return activity.paused;
	}

	public static void setNoResult(OcrResultActivty activity, boolean noResult) {
		activity.noResult = noResult;
	}

	public static PhotoSearchManager getAdoptHelper(OcrResultActivty activity) {
		return activity.adoptHelper;
	}

	public static void markHandled(OcrResultActivty activity, boolean handled) {
		activity.handled = true;
	}

	/**
	 * Opens the screen in upload mode: KEY_INTENT_TYPE 2 is not 4, so onCreate sets runningType to
	 * UPLOAD and reads both urls.
	 */
	public static void start(Context context, String imageUrl, String originUrl) {
		Intent intent = new Intent(context, OcrResultActivty.class);
		intent.putExtra("KEY_INTENT_TYPE", 2);
		intent.putExtra("KEY_ORGIN_URL", originUrl);
		intent.putExtra("KEY_IMAGE_URL", imageUrl);
		context.startActivity(intent);
	}

	public static void callShowBitmap(OcrResultActivty activity, Bitmap bitmap) {
		activity.showBitmap(bitmap);
	}

	/**
	 * Puts the bitmap into the preview, resets the progress controller and starts the searching
	 * animation; NET_ERROR, START_OCR, GET_OCR_RESULT, GET_OCR_STATE and a restored UPLOAD all
	 * begin with it.
	 */
	private void showBitmap(Bitmap bitmap) {
		imageHelper.setBitmap(bitmap);
		searchController.reset();
		searchingView.startAnimation();
	}

	public static void callUploadImage(OcrResultActivty activity) {
		activity.uploadImage();
	}
	
	/**
	 * Uploads the original file path together with the bitmap; the no-compress-on-wifi flag is
	 * read now and handed to OcrStateCallback2, which is wrapped with the OcrManager instance in
	 * UploadImageCallback.
	 */
	private void uploadImage() {
		boolean noCompress = OcrManager.isUploadNoCompressOnWifi();
		OcrManager manager = OcrManager.getInstance();
		String originUrl2 = originUrl;
		Bitmap bitmap2 = bitmap;
		OcrStateCallback2 callback = new OcrStateCallback2(this, noCompress);
		ObnotixApi.uploadPicture(new XNetTag(), originUrl2, bitmap2, new UploadImageCallback(manager,  callback));
	}

	public static void callFetchOcrResult(OcrResultActivty activity, String url, boolean noCompress) {
		activity.fetchOcrResult(url, noCompress);
	}

	/**
	 * Files an OCR record for url with the blur score, blur type and sample size taken in
	 * onCreate; OcrStartCallback keeps the url and is wrapped with the manager in
	 * StartOcrCallback.
	 */
	private void fetchOcrResult(String url, boolean noCompress) {
		OcrManager manager = OcrManager.getInstance();
		int score = blurScore;
		int type = blurImageType;
		int sampleSize = inSampleSize;
		StartOcrCallback callback = new StartOcrCallback(manager, new OcrStartCallback(this, url));
		ObnotixApi.addOcrRecord(new XNetTag(), url, score, type, noCompress, sampleSize, callback);
	}

	public static void callShowNetError(OcrResultActivty activity, int type) {
		activity.showNetError(type);
	}

	/**
	 * Switches to the error panel and records type so the panel can be rebuilt after recreation;
	 * types 1 to 4 each fit the flush button with a different retry listener, and any other value
	 * leaves its listener unchanged.
	 */
	private void showNetError(int type) {
		runningType = OcrState.NET_ERROR;
		netErrorType = type;

		resultLayout.setVisibility(View.GONE);
		searchingView.setVisibility(View.GONE);
		noResultLayout.setVisibility(View.GONE);
		flushLayout.setVisibility(View.VISIBLE);
		switch (type) {
			case 1:
				flushButton.setOnClickListener(new OcrResetClickListener(this));
				break;
			case 2:
				flushButton.setOnClickListener(new OcrResetAndRetryClickListener(this));
				break;
			case 3:
				flushButton.setOnClickListener(new OcrResetAndSetTypeClickListener(this));
				break;
			case 4:
				// The flag is read when the panel is built, not when the button is tapped.
				boolean noCompress = OcrManager.isUploadNoCompressOnWifi();
				flushButton.setOnClickListener(new OcrResetWithFlagClickListener(this, noCompress));
				break;
		}
	}

	public static void callFetchOcrState(OcrResultActivty activity, String photographRecordId) {
		activity.fetchOcrState(photographRecordId);
	}
	
	/**
	 * Sends one state request for the record; OcrPollCallback keeps the id, and onResume calls
	 * this again while the step is GET_OCR_STATE.
	 */
	private void fetchOcrState(String photographRecordId) {
		OcrManager manager = OcrManager.getInstance();
		OcrPollCallback callback = new OcrPollCallback(this, photographRecordId);
		ObnotixApi.getOcrState(new XNetTag(), photographRecordId, new OcrStateCallback(manager, callback));
	}

	public static void callFetchOcrResultFromMq(OcrResultActivty activity, String photographRecordId) {
		activity.fetchOcrResultFromMq(photographRecordId);
	}

	/**
	 * The answer list comes through OcrManager.loadQaList rather than a direct ObnotixApi call.
	 */
	private void fetchOcrResultFromMq(String photographRecordId) {
		OcrManager.getInstance().loadQaList(new XNetTag(), photographRecordId, new OcrResultCallback2(this, photographRecordId));
	}

	public static void callShowResult(OcrResultActivty activity) {
		activity.showResult();
	}

	/**
	 * Of the four panels (result, searching, no result, error), showResult, showSearching,
	 * showNoResult and showNetError each leave exactly one visible.
	 */
	private void showResult() {
		resultLayout.setVisibility(View.VISIBLE);
		searchingView.setVisibility(View.GONE);
		noResultLayout.setVisibility(View.GONE);
		flushLayout.setVisibility(View.GONE);
	}

	public static void callShowSearching(OcrResultActivty activity) {
		activity.showSearching();
	}

	private void showSearching() {
		resultLayout.setVisibility(View.GONE);
		searchingView.setVisibility(View.VISIBLE);
		noResultLayout.setVisibility(View.GONE);
		flushLayout.setVisibility(View.GONE);
	}

	public static void callRefreshUi(OcrResultActivty activity) {
		activity.refreshUi();
	}

	/**
	 * runOnUiThread runs ProgressInitTask at once when already on the UI thread and posts it
	 * otherwise, so callers on any thread may use this.
	 */
	private void refreshUi() {
		runOnUiThread(new ProgressInitTask(this));
	}

	public static void callBindAdoptAnswer(OcrResultActivty activity) {
		activity.bindAdoptAnswer();
	}
	
	/**
	 * Initialises the answer pager, then gives it adoptHelper as its manager.
	 */
	private void bindAdoptAnswer() {
		this.resultHelper.init();
		this.resultHelper.manager = this.adoptHelper;
	}

	/**
	 * Also sets noResult, which onBackPressed and onSaveInstanceState read.
	 */
	public static void showNoResult(OcrResultActivty activity) {
		activity.resultLayout.setVisibility(View.GONE);
		activity.searchingView.setVisibility(View.GONE);
		activity.noResultLayout.setVisibility(View.VISIBLE);
		activity.flushLayout.setVisibility(View.GONE);
		activity.noResult = true;
	}

	/**
	 * True when sysQas is null or has size 0; bean and bean.value must not be null, and the
	 * activity argument is not read.
	 */
	public static boolean isQaListEmpty(OcrResultActivty activity, EosResultBean bean) {
		return bean.value.getSysQas() == null || bean.value.getSysQas().size() == 0;
	}

	// Time still to wait so that at least one second has passed
	public static long getRemainingDelay(OcrResultActivty activity, long elapsed) {
		return elapsed > 1000L ? 0L : 1000L - elapsed;
	}

	/**
	 * Replays the current step's panels and request from the stored fields; runningType must be
	 * non-null, since a switch on a null enum throws NullPointerException.
	 */
	public static void dispatchRunningType(OcrResultActivty activity) {
		switch (activity.runningType) {
			case NET_ERROR:

			    activity.showBitmap(activity.bitmap);
			    activity.showNetError(activity.netErrorType);
				return;
			case OCR_IS_FINISH:
			    // The result is already known, so the bitmap goes straight into the preview
			    // without showBitmap, the searching animation stops, and the result panel, pager
			    // and UI refresh follow.
			    activity.imageHelper.setBitmap(activity.bitmap);
			    activity.ocrFinished = true;
			    activity.searchController.update();
			    activity.searchingView.stopAnimation();
			    activity.showResult();
			    activity.bindAdoptAnswer();
			    activity.refreshUi();
				return;
			case START_OCR:
				// The OCR record is filed again for imageUrl, with the no-compress flag read
				// afresh.
				boolean noCompress = OcrManager.isUploadNoCompressOnWifi();

			    activity.showBitmap(activity.bitmap);
			    activity.showSearching();
			    activity.fetchOcrResult(activity.imageUrl, noCompress);
				return;
			case GET_OCR_RESULT:

				 activity.showBitmap(activity.bitmap);
				 activity.showSearching();
				 activity.fetchOcrResultFromMq(activity.photographRecordId);
				return;
			case GET_OCR_STATE:

				activity.showBitmap(activity.bitmap);
				activity.showSearching();
				activity.fetchOcrState(activity.photographRecordId);
				return;
			case UPLOAD:

				// A recreated activity uploads again straight away. On first creation the bitmap
				// is shown and two runnables are posted to the preview's handler, which runs them
				// in post order after the current message: the size step first, then the
				// transition with ResultActions.
				if (activity.restored) {
					activity.showBitmap(activity.bitmap);
					activity.uploadImage();
					activity.showSearching();
				} else {
					Bitmap bitmap = activity.bitmap;
					ImagePreview imageHelper = activity.imageHelper;
					ResultActions resultActions = new ResultActions(activity);

					imageHelper.bitmap = bitmap;
					imageHelper.showBitmap(bitmap);
					imageHelper.handler.post(new BitmapSizeRunnable(imageHelper, bitmap));
					imageHelper.handler.post(new TransitionRunnable(imageHelper, resultActions));
				}
			
				return;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		applyTransition(false);
		setContentView(R.layout.activity_ocr_result);

		// All lookups come first, because the helpers and listeners below are built from these
		// views.
		landscapeScrollView = (ScrollView) findViewById(R.id.scrollview_image_landscape);
		portraitImage = (ImageView) findViewById(R.id.ocr_image_protrait);
		landscapeImage = (ImageView) findViewById(R.id.ocr_image_landscape);
		navigationView = (NavigationView) findViewById(R.id.navigation_view);
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		searchingView = (XiaoWenSearchingView) findViewById(R.id.mXiaoWenSearchingView);
		resultLayout = findViewById(R.id.hasResultRelativeLayout);
		adoptAnswerView = (TextView) findViewById(R.id.adopt_answer);
		xueBaView = (TextView) findViewById(R.id.questionXueBa);
		restartCameraView = (TextView) findViewById(R.id.reStartCamera);
		notFindAnswerView = (TextView) findViewById(R.id.questionXueBa_not_find_answer);
		noResultLayout = findViewById(R.id.mNoResultLinearLayout);
		backButton = (TextView) findViewById(R.id.button_activity_back);
		flushButton = findViewById(R.id.flush);
		flushLayout = findViewById(R.id.flushLinearLayout);
		adoptLayout = findViewById(R.id.adopt_linearlayout);
		titleLayout = findViewById(R.id.relativeLayout_activity_title);
		noResultText = (TextView) findViewById(R.id.mNoResultTextView);

		historyHelper = new LoadingDialog2(this);
		imageHelper = new ImagePreview(landscapeScrollView, portraitImage, landscapeImage, getWindowManager());
		resultHelper = new PagerController(viewPager, this, fragmentManager, new OcrProgressListener(this), titleLayout);
		searchController = new ProgressController(searchingView);

		// Each button's action lives in a listener class that calls back into this activity.
		backButton.setOnClickListener(new OcrBackClickListener(this));
		adoptAnswerView.setOnClickListener(new OcrRetryClickListener(this));
		xueBaView.setOnClickListener(new OcrStartClickListener(this));
		restartCameraView.setOnClickListener(new OcrUploadClickListener(this));
		notFindAnswerView.setOnClickListener(new OcrAskClickListener(this));

		// If any of these reads throws, both blur values are reset to 0; inSampleSize is assigned
		// last, so in that case it still holds its field default of 0.
		try {
			this.blurScore = Core.getInstance().getStore().take("KEY_EXTRA_BLUR_SCORE", Integer.class).intValue();
			this.blurImageType = Core.getInstance().getStore().take("KEY_EXTRA_BLUR_IMAGE_TYPE", Integer.class).intValue();
			this.inSampleSize = Core.getInstance().getStore().take("KEY_IMAGE_IN_SAMPLE_SIZE", Integer.class).intValue();
		} catch (Exception e) {
			e.printStackTrace();
			blurScore = 0;
			blurImageType = 0;
		}

		// setRotation needs API level 11. A stored KEY_ROTATION is turned a further 90 degrees,
		// e.g. 90 becomes 180; without the key the portrait image is set to 0.
		if (Build.VERSION.SDK_INT >= 11) {
			ImageView imageView = this.portraitImage;
			float rotation;
			if (Core.getInstance().getStore().values.containsKey("KEY_ROTATION")) {
                ParamStore store = Core.getInstance().getStore();
                rotation = (Float) (store.values == null ? null : store.values.get("KEY_ROTATION")) + 90.0F;
			} else {
				rotation = 0.0F;
			}
			imageView.setRotation(rotation);
		}
		
		// Characters 15 to 18 of the hint, the four after the space on its second line, become a
		// clickable span; LinkMovementMethod is what lets taps reach OcrPhotoMethodSpan.
		SpannableString noResultHint = new SpannableString("找不到哇，小问尽力了~\n看看 拍题攻略，或许能帮到你！");
		noResultHint.setSpan(new OcrPhotoMethodSpan(this), 15, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		noResultText.setMovementMethod(LinkMovementMethod.getInstance());
		noResultText.setText(noResultHint);
		
		// Intent type 4 opens an existing record by id and starts at GET_OCR_RESULT; any other
		// type, such as the 2 sent by start, begins with UPLOAD.
		if (getIntent().getIntExtra("KEY_INTENT_TYPE", 0) == 4) {
			runningType = OcrState.GET_OCR_RESULT;
			photographRecordId = getIntent().getStringExtra("KEY_PHOTOGRAPH_RECORD_ID");
			imageUrl = getIntent().getStringExtra("KEY_IMAGE_URL");
			intentType = 4;
		} else {
			imageUrl = getIntent().getStringExtra("KEY_IMAGE_URL");
			originUrl = getIntent().getStringExtra("KEY_ORGIN_URL");
			runningType = OcrState.UPLOAD;
		}
		// Created before the saved-state branch, which writes its uploaded flag.
		adoptHelper = new PhotoSearchManager(this);
	
		// Saved values override those from the intent and the store; the keys must match the ones
		// written in onSaveInstanceState.
		if (savedInstanceState != null) {
			photographRecordId = savedInstanceState.getString("KEY_PHOTOGRAPH_RECORD_ID");
			netErrorType = savedInstanceState.getInt("KEY_NET_ERROR_TYPE", 0);
			ocrFinished = savedInstanceState.getBoolean("KEY_IS_OCR_FINISH");
			uploadFinished = savedInstanceState.getBoolean("KEY_IS_UPLOAD_FINISH");
			adoptHelper.uploaded = savedInstanceState.getBoolean("KEY_IS_OCR_ADOPT");
			noResult = savedInstanceState.getBoolean("KEY_IS_NO_RESULT");
			imageUrl = savedInstanceState.getString("KEY_IMAGE_URL");
			
			if (imageUrl == null) imageUrl = "";
			runningType = (OcrState) savedInstanceState.getSerializable("KEY_RUNNING_TYPE");
			restored = true;
			portraitImage.setVisibility(View.GONE);
			landscapeImage.setVisibility(View.VISIBLE);
			blurScore = savedInstanceState.getInt("KEY_BLUR_SCORE");
			blurImageType = savedInstanceState.getInt("KEY_BLUR_TYPE");
			intentType = savedInstanceState.getInt("KEY_SAVEINSTANCE_INTENT_TYPE");
			inSampleSize = savedInstanceState.getInt("KEY_IN_SAMPLE_SIZE");
			originUrl = savedInstanceState.getString("KEY_ORGIN_URL");
		} else {
			restored = false;
		}
		// Loading the image under imageUrl hands control to OcrImageLoadListener; the observer
		// added here is removed in onDestroy.
		ImageLoader.getInstance().loadImage(imageUrl, new OcrImageLoadListener(this));
		Notifier.getInstance();
		Notifier.addObserver(resultObserver);
	}

	@Override
	public void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
		bundle.putString("KEY_PHOTOGRAPH_RECORD_ID", photographRecordId);
		bundle.putInt("KEY_NET_ERROR_TYPE", netErrorType);
		bundle.putBoolean("KEY_IS_OCR_FINISH", ocrFinished);
		bundle.putBoolean("KEY_IS_OCR_ADOPT", adoptHelper.uploaded);
		bundle.putBoolean("KEY_IS_NO_RESULT", noResult);
		bundle.putBoolean("KEY_IS_UPLOAD_FINISH", uploadFinished);
		bundle.putString("KEY_IMAGE_URL", imageUrl);
		bundle.putSerializable("KEY_RUNNING_TYPE", runningType);
		bundle.putSerializable("KEY_BLUR_SCORE", Integer.valueOf(blurScore));
		bundle.putSerializable("KEY_BLUR_TYPE", Integer.valueOf(blurImageType));
		bundle.putInt("KEY_SAVEINSTANCE_INTENT_TYPE", intentType);
		bundle.putString("KEY_ORGIN_URL", originUrl);
		bundle.putInt("KEY_IN_SAMPLE_SIZE", inSampleSize);
	}

	@Override
	public void onBackPressed() {
		// Finished with answers but no adoption uploaded: the satisfaction dialog for the selected
		// answer opens instead of leaving.
		if (ocrFinished && !noResult && adoptHelper != null && !adoptHelper.uploaded) {
			int type = OcrManager.getInstance().getSelectedQa().getType();
			String id = OcrManager.getInstance().getSelectedQa().getId();
	       CommonUtils.createSatisfactionDialog(this,photographRecordId,type,id).show();
	    } else if (ocrFinished && noResult) {
    		Analytics.onEvent(this, "5107", "");
    		super.onBackPressed();
        } else if (!ocrFinished) {
    		if (OcrManager.getInstance().startOcr != null && !handled) {
				OcrManager.getInstance();
				ObnotixApi.getPreReturn(null,photographRecordId,null);
				postOcrResult(photographRecordId);
    			handled = true;
    		}
    		
    		OcrMsgManager.getInstance().removeNoNotifyId(photographRecordId);
    		finish();
        } else {
        	finish();
        	super.onBackPressed();
        }

	}
	
	@Override
	public final void onUploadSuccess() {
		if (adoptHelper.uploaded) {
			adoptLayout.setVisibility(View.GONE);
		} else {
			adoptLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void onNavigateToQuestion() {
		finish();
	}

	public static void callPostOcrResult(OcrResultActivty activity, String photographRecordId) {
		postOcrResult(photographRecordId);
	}

	/**
	 * For a user who is not logged in, sends a message with what 1 and the record id to
	 * OcrMsgManager's handler; in every case the id is then removed through removeNoNotifyId.
	 */
	private static void postOcrResult(String photographRecordId) {
	    if (!UserManager.getInstance().isLoggedIn()) {
	    	OcrMsgManager ocrMsgManager = OcrMsgManager.getInstance();
		    Message obtain = ocrMsgManager.handler.obtainMessage();
		    obtain.what = 1;
		    obtain.obj = photographRecordId;
		    ocrMsgManager.handler.sendMessage(obtain);
		}
		OcrMsgManager.getInstance().removeNoNotifyId(photographRecordId);
	}

	@Override
	protected void onPause() {
		super.onPause();
		paused = true;
		OcrMsgManager.getInstance().removeNoNotifyId(photographRecordId);
		searchingView.pauseAnimation();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (adoptHelper != null) {
			adoptHelper.removeListener(this);
		}
		Notifier.getInstance();
		Notifier.removeObserver(resultObserver);
	}

	@Override
	protected void onResume() {
		super.onResume();
		paused = false;
		if (this.runningType == OcrState.GET_OCR_STATE) {
			fetchOcrState(photographRecordId);
		}
		if (!TextUtils.isEmpty(photographRecordId)) {
			OcrMsgManager.getInstance().addNoNotifyId(photographRecordId);
		}
		
		searchingView.resumeAnimation();
	}

	///////View
	private TextView backButton;
	/**
	 * These views are filled by findViewById in onCreate and are null before it.
	 */
	private View flushButton;
	private View flushLayout;
	private View adoptLayout;
	private View titleLayout;
	private TextView xueBaView;
	private TextView restartCameraView;
	private TextView notFindAnswerView;
	private View noResultLayout;
	private XiaoWenSearchingView searchingView;
	private TextView adoptAnswerView;
	private NavigationView navigationView;
	private View resultLayout;
	private ViewPager viewPager;
	private ScrollView landscapeScrollView;
	private ImageView landscapeImage;
	private ImageView portraitImage;

	/**
	 * Created with the activity; added to Notifier in onCreate and removed in onDestroy.
	 */
	private Observer resultObserver = new ResultObserver(this);
}
