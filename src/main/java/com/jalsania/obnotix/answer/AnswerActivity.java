package com.jalsania.obnotix.answer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.animation.WendouDropAnimationView;
import com.jalsania.obnotix.answer.strategy.AnswerStrategyButton;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.input.InputView;
import com.jalsania.obnotix.network.entity.Answer;
import com.jalsania.obnotix.network.entity.Question;
import com.jalsania.obnotix.network.entity.QuestionEx;
import com.jalsania.obnotix.network.entity.UploadImageBean;
import com.jalsania.obnotix.network.entity.User;
import com.jalsania.obnotix.network.entity.Voice;
import com.jalsania.obnotix.util.photo.PhotoActivity;
import com.jalsania.obnotix.util.widget.ResizeLayout;
import com.ccxz.dadsa.R;

import java.util.Observer;

import org.apache.http.client.methods.HttpUriRequest;

import unnamed.AnswerActionListener;
import unnamed.AnswerAddResultListener;
import unnamed.AnswerCancelListener;
import unnamed.AnswerComponents;
import unnamed.AnswerDataCallback;
import unnamed.AnswerEventObserver;
import unnamed.AnswerExitCallback;
import unnamed.AnswerFinishCallback;
import unnamed.AnswerFlipTask;
import unnamed.AnswerImageCallback;
import unnamed.AnswerImageShowTask;
import unnamed.AnswerListener;
import unnamed.AnswerLoadCallback;
import unnamed.AnswerNextCallback;
import unnamed.AnswerPageCallback;
import unnamed.AnswerRefreshTask;
import unnamed.AnswerScrollCallback;
import unnamed.AnswerShareCallback;
import unnamed.AnswerShareTask;
import unnamed.AnswerErrorCallback;
import unnamed.AnswerActivityPresenterCallback;
import unnamed.AppUtils;
import unnamed.Analytics;
import unnamed.DailyTaskManager;
import unnamed.ErrorReporter;
import unnamed.FileCache;
import unnamed.ImageFadeInListener;
import unnamed.ImageFadeOutListener;
import unnamed.ImageAttacher;
import unnamed.ImageLoader;
import unnamed.InputDraft;
import unnamed.InputViewBinder;
import unnamed.LoadingDialog2;
import unnamed.NetResponse;
import unnamed.Notifier;
import unnamed.PreferenceStore;
import unnamed.QuestionDataManager;
import unnamed.ResultException;
import unnamed.StrategyExplainTask;
import unnamed.TaskNotificationHelper;
import unnamed.TipsXNetTag;
import unnamed.UserManager;
import unnamed.ObnotixApi;
import unnamed.XNetListener;
import unnamed.SuperCardPopup;

/**
 * 问题详情界面
 * 
 */
public class AnswerActivity extends PhotoActivity implements View.OnClickListener, XNetListener {

	/** 问题id **/
	private String questionId;

	/** 问题所有者userId **/
	private String userId;

	/** 问题所有者用户名 */
	private String questionUserName;

	/** 来自发布问题后跳转的标志位 **/
	private boolean fromQuestion = false;

	/** 回答数 **/
	private int answerNum = 0;

	private AnswerHeaderView headerView;

	private int viewHeight = -1;

	private Handler uiHandler;

	private ImageView bigImageView;

	/** 键盘隐藏监听视图 */
	private ResizeLayout resizeLayout;

	private InputView inputView;

	private ImageButton superCardButton;

	private TextView titleView;

	/** 标题 left back */
	private Button backButton;

	private AnswerView answerView;

	private AnswerStrategyButton strategyButton;

	private boolean hasCameraImage = false;

	/** 大图控制 */
	private ImageAttacher bigImageLoader;

	// 数据

	private Observer networkObserver;

	private AnswerAddResultListener answerCallback = new AnswerAddResultListener(this);
	private AnswerListener userObserver;
	private Question question;

	/** 等待登录 */
	private boolean waitingForLogin;

	/** 当前状态 */
	private int answerMode;

	private QuestionEx pendingQuestion;
	private boolean fromSavedState;

	private LoadingDialog2 loadingHelper;
	private int loadingCount;

	// ~ Intent action ========================================================================= //

	public static void startWithMode(AnswerActivity context, int mode, Boolean open, Boolean isCamera) {
		// The mode argument is ignored and 1 is always passed on.
		context.startPhotoFlow(1, open, isCamera);
	}

	public static void setCameraImage(AnswerActivity context, Bitmap image) {
		context.resultBitmap = image;
	}

	public static boolean canSubmit(AnswerActivity context) {
		// True when a submit may go ahead. This reports isResumed, which submitQuestion and
		// submitAnswer set to false while they build and queue a request.
		return context.isResumed;
	}

	public static Bitmap getCameraBitmap(AnswerActivity context) {
		return context.resultBitmap;
	}

	// ~ Views ================================================================================= //

	public static InputView getInputView(AnswerActivity context) {
		return context.inputView;
	}

	public static ImageView getBigImageView(AnswerActivity context) {
		return context.bigImageView;
	}

	// ~ AnswerState ============================================================================ //

	public static int getAnswerMode(AnswerActivity context) {
		return context.answerMode;
	}

	public static void setAnswerMode(AnswerActivity context, int answerMode) {
		context.answerMode = answerMode;
	}

	public static void setViewHeight(AnswerActivity context, int viewHeight) {
		context.viewHeight = viewHeight;
	}

	public static int getViewHeight(AnswerActivity context) {
		return context.viewHeight;
	}

	public static void setHasCameraImage(AnswerActivity context, boolean hasCameraImage) {
		context.hasCameraImage = hasCameraImage;
	}

	public static boolean hasCameraImage(AnswerActivity context) {
		return context.hasCameraImage;
	}

	public static Question getQuestion(AnswerActivity context) {
		return context.question;
	}

	public static Handler getHandler(AnswerActivity context) {
		return context.uiHandler;
	}

	public static AnswerHeaderView getHeaderView(AnswerActivity context) {
		return context.headerView;
	}

	public static void clearPendingLogin(AnswerActivity context, boolean value) {
		// The value argument is ignored; the flag is always cleared.
		context.waitingForLogin = false;
	}

	public static AnswerView getAnswerView(AnswerActivity context) {
		return context.answerView;
	}

	// ===========================================

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// A restored instance is remembered here so onQuestionLoaded leaves the input view's
		// visibility as it was restored.
		fromSavedState = false;
		if (savedInstanceState != null) {
			fromSavedState = true;
		}

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_answer);

		uiHandler = new Handler();

		// 初始化对象
		inputView = (InputView) findViewById(R.id.inputView_answer);
		answerView = (AnswerView) findViewById(R.id.answer_detail_view);
		titleView = (TextView) findViewById(R.id.textView_answer_title);
		backButton = (Button) findViewById(R.id.button_answer_back);
		superCardButton = (ImageButton) findViewById(R.id.imageButton_answer_super_card);
		bigImageView = (ImageView) findViewById(R.id.imageView_answer_big);
		resizeLayout = (ResizeLayout) findViewById(R.id.resizeLayout_answer);

		// 答题攻略按钮
		strategyButton = (AnswerStrategyButton) findViewById(R.id.answerStrategyButton);

		// 答案控制器初始化
		headerView = new AnswerHeaderView(this, new AnswerImageCallback(this));

		// Any earlier controller is released before a new one takes over the big image view.
		if (bigImageLoader != null) {
			bigImageLoader.release();

		}
		bigImageLoader = new ImageAttacher(bigImageView);
		bigImageLoader.setListener(new AnswerNextCallback(this));

		// These keys must match the ones written in onSaveInstanceState. FROM_QUESTION_KEY differs
		// from the intent key KEY_IS_FROM_COMMIT_QUESTION.
		if (savedInstanceState != null) {
			questionId = savedInstanceState.getString("KEY_QUESTION_ID");
			userId = savedInstanceState.getString("KEY_USER_ID");
			fromQuestion = savedInstanceState.getBoolean("FROM_QUESTION_KEY");
			answerNum = savedInstanceState.getInt("KEY_ANSWER_NUM");
			questionUserName = savedInstanceState.getString("KEY_QUESTION_USERNAME");
			viewHeight = savedInstanceState.getInt("KEY_VIEW_HEIGHT");

		} else {
			// 从intent中初始化参数
			Intent intent = getIntent();
			readIntent(intent);
		}

		initData();

		registerListeners();
		bindInputCallback();
		answerView.setHeaderView(headerView);

	}

	@Override
	protected void onNewIntent(Intent intent) {
		// readIntent copies the new extras into the current intent, so later getIntent reads in
		// initData see them.
		readIntent(intent);

		initData();
		Notifier.getInstance();
		// The old observers are removed before registerListeners adds new ones, so each event
		// reaches only one observer per activity.
		Notifier.removeObserver(networkObserver);
		FileCache.removePageListener(userObserver);
		registerListeners();
		bindInputCallback();
	}

	/** 处理{@link Intent} */
	private void readIntent(Intent intent) {

		// 保存Bundle
		getIntent().putExtras(intent.getExtras());

		// 从intent中初始化参数
		questionId = intent.getStringExtra("KEY_QUESTION_ID");
		userId = intent.getStringExtra("KEY_USER_ID");
		fromQuestion = intent.getBooleanExtra("KEY_IS_FROM_COMMIT_QUESTION", false);
		answerNum = intent.getIntExtra("KEY_ANSWER_NUM", 0);
		questionUserName = intent.getStringExtra("KEY_QUESTION_USERNAME");

	}

	/** 问题数据加载完成 */
	public final void onQuestionLoaded() {
		Question loaded = QuestionDataManager.getInstance().question;
		questionUserName = loaded.getUName();
		updateTitle();
		userId = loaded.uId;
		updateTitle();
		this.question = loaded;
		updateSuperCardButton();

		// For a type 2 question, anyone other than its owner never gets the input view.
		if (question.type == 2 && !UserManager.getInstance().getUser().uId.equals(question.uId)) {
			inputView.setVisibility(View.GONE);
		} else if (!fromSavedState) {
			if (isOwnQuestion()) {
				inputView.setVisibility(View.GONE);
			} else {
				inputView.setVisibility(View.VISIBLE);
			}
		}

		if (question.uId.equals(UserManager.getInstance().getUser().uId)) {
			inputView.hideRecordFrame();
		}

		// 只有非提问者且问题允许语音时可以录音
		boolean canRecord = question != null && !question.uId.equals(UserManager.getInstance().getUser().uId)
				&& question.isAcceptVoice();
		inputView.setCanRecord(canRecord);

		if (!PreferenceStore.getInstance().getBoolean("KEY_SHOW_ANSWER_STRATEGY_BUTTON", false)
				&& UserManager.getInstance().isLoggedIn() && question != null
				&& !UserManager.getInstance().getUser().uId.equals(question.uId)) {
			strategyButton.setVisibility(View.VISIBLE);
			strategyButton.startAnimation();
		}
	}

	/**
	 * Each call resets the loading counter and builds a new dialog, so the counts from an earlier
	 * load are dropped.
	 */
	private void initData() {
		loadingCount = 0;
		loadingHelper = new LoadingDialog2(this);
		loadingHelper.setCancelable(true);
		loadingHelper.setOnCancelListener(new AnswerCancelListener(this));

		String title = getIntent().getStringExtra("KEY_TITLE_BUTTON_BACK_TEXT");
		if (title == null) {
			title = getString(R.string.text_back);
		}
		backButton.setText(title);
		updateTitle();

		answerView.setCallback(new AnswerLoadCallback(this));
		backButton.setOnClickListener(this);
		resizeLayout.setOnResizeListener(new AnswerScrollCallback(this));
		strategyButton.setOnClickListener(this);

		// 设置问题数据
		QuestionDataManager.getInstance().init(new AnswerActivityPresenterCallback(this), new AnswerErrorCallback(this), userId);

		DailyTaskManager.getInstance().listener = new AnswerPageCallback(this);

		// isOwner is read after init, so it reflects the userId just passed in.
		answerView.loadQuestion(questionId, QuestionDataManager.getInstance().isOwner());

		// 恢复拍照图片

		if (resultBitmap != null) {
			inputView.setCameraBitmap(resultBitmap);
			hasCameraImage = true;
		}

		waitingForLogin = false;

		// Unfinished daily tasks are requested only for a logged-in user who owns the question.
		if (Core.getLoginManager().isLoggedIn()) {
			if (QuestionDataManager.getInstance().isOwner()) {
				DailyTaskManager.getInstance().requestUnfinishedTasks();

			}
		}

	}

	/** 隐藏回答相关视图 */
	public static void hideViewsOf(AnswerActivity answerActivity) {
		answerActivity.hideAnswerViews();
	}

	private void hideAnswerViews() {

		answerView.setVisibility(View.GONE);
		// 隐藏答题攻略按钮
		strategyButton.setVisibility(View.GONE);
		// 隐藏超级答题卡
		superCardButton.setVisibility(View.GONE);
		// 隐藏答题区域
		inputView.setVisibility(View.GONE);

	}

	private void bindInputCallback() {
		inputView.setInputCallback(new AnswerShareCallback(this));

	}

	public static void refreshSuperCardButton(AnswerActivity context) {
		context.updateSuperCardButton();
	}

	private void updateSuperCardButton() {
		// 设置超级答题卡
		if (question != null) {
			superCardButton.setVisibility(View.VISIBLE);
			superCardButton.setOnClickListener(this);

		} else {
			superCardButton.setVisibility(View.GONE);
		}
	}

	public static void onQuestionDeleted(AnswerActivity context) {
		context.answerView.setQuestionDeleted(true);
		context.hideAnswerViews();

	}

	private void registerListeners() {
		// 注册监听
		networkObserver = new AnswerEventObserver(this);
		Notifier.getInstance();
		Notifier.addObserver(networkObserver);
		userObserver = new AnswerDataCallback(this);

		FileCache.addPageListener(userObserver);

	}

	/** 开始加载 */
	public final synchronized void beginLoading() {
		// Every beginLoading must be paired with exactly one endLoading. The dialog closes only
		// when the count falls back to exactly zero.
		loadingHelper.show();
		loadingCount++;
	}

	/** 停止加载 */
	public final synchronized void endLoading() {
		loadingCount--;
		if (loadingCount == 0) {
			loadingHelper.dismiss();
		}
	}

	@Override
	protected void onResume() {
		// A login started from checkLoggedIn is followed here by a refresh one second after
		// resuming.
		if (waitingForLogin && UserManager.getInstance().isLoggedIn()) {
			uiHandler.postDelayed(new AnswerRefreshTask(this), 1000);
		}

		super.onResume();
		// This restores the draft that onPause saved for this question.
		InputDraft pending = AppUtils.getInputDraft(questionId);
		new InputViewBinder(inputView, pending).applyPendingContent();
		if (strategyButton.getVisibility() == View.VISIBLE) {
			strategyButton.startAnimation();
		}
		headerView.bindQuestion(false);
	}

	// ~ Methods =============================================================================== //

	/** 检查登录状态，未登录时跳转登录 */
	public static boolean checkLoggedIn(AnswerActivity context) {
		if (!UserManager.getInstance().isLoggedIn()) {
			// The flag makes onResume refresh once the user returns logged in.
			context.waitingForLogin = true;
			Toast.makeText(context, context.getString(R.string.text_answer_commit_need_login_hint), Toast.LENGTH_LONG).show();
			AppUtils.startLogin(-1, Core.getInstance());
			AppUtils.applyOpenTransition(context);
			return false;
		}

		return true;
	}

	private void updateTitle() {

		String title = "";
		if (isOwnQuestion()) {
			title = getResources().getString(R.string.text_answer_title_self);

		} else {
			// An empty name shows "TA". Names longer than 3 characters are cut, so "abcdef" shows
			// as "abc...".
			String userName = TextUtils.isEmpty(questionUserName) ? "TA" :

			(questionUserName.length() > 3 ? //

			questionUserName.substring(0, 3) + "..."
					: questionUserName);
			title = getResources().getString(R.string.text_answer_title_other, userName);
		}

		titleView.setText(title);

		headerView.setAnswerNum(answerNum + "");

		if (!isOwnQuestion()) {
			inputView.setButtonSendText(R.string.text_answer_answer);

		}
	}

	// 点击大图
	public static boolean isImageShown(AnswerActivity answerActivity) {
		return answerActivity.isImageVisible();

	}

	private boolean isImageVisible() {
		return bigImageView.getVisibility() == View.VISIBLE;

	}

	/** 设置图片高度 */
	public static void setImageHeight(AnswerActivity context, int height) {
		ViewGroup.LayoutParams imageParams = context.bigImageView.getLayoutParams();
		// The layout params are applied only when the height changes, which avoids an extra layout
		// pass.
		if (imageParams.height != height) {
			imageParams.height = height;
			context.bigImageView.setLayoutParams(imageParams);
		}

	}

	public final void postRefresh() {
		uiHandler.post(new AnswerImageShowTask(this));
	}

	public static void fadeInImage(AnswerActivity context) {
		Animation fadeAnimation = AnimationUtils.loadAnimation(context.getApplicationContext(), android.R.anim.fade_in);
		fadeAnimation.setAnimationListener(new ImageFadeInListener(context));

		// Any running animation is cleared first, so a new fade is not combined with one still in
		// progress.
		context.bigImageView.clearAnimation();
		context.bigImageView.startAnimation(fadeAnimation);

	}

	public static void hideImageLater(AnswerActivity context) {
		if (context.isImageVisible()) {
			context.uiHandler.post(new AnswerFlipTask(context));

		}

	}

	public static void fadeOutImage(AnswerActivity context) {
		Animation fadeAnimation = AnimationUtils.loadAnimation(context.getApplicationContext(), android.R.anim.fade_out);
		fadeAnimation.setAnimationListener(new ImageFadeOutListener(context));

		context.bigImageView.clearAnimation();
		context.bigImageView.startAnimation(fadeAnimation);

	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		// 返回
		case R.id.button_answer_back:
			inputView.showRecordPanelWithCancel(new AnswerExitCallback(this), false, R.string.text_cancel_record, R.string.text_is_cancel_record);
			break;
		// 超级答题卡
		case R.id.imageButton_answer_super_card:
			SuperCardPopup superCard = new SuperCardPopup(this, new AnswerShareTask(this));
			superCard.show(superCardButton, question);
			break;
		// 答题攻略
		case R.id.answerStrategyButton:
			new Handler().postDelayed(new StrategyExplainTask(this), 1000);
			AppUtils.showAnswerStrategy((Context) this, -1);
			PreferenceStore.getInstance().putBoolean("KEY_SHOW_ANSWER_STRATEGY_BUTTON", true);
			strategyButton.setVisibility(View.GONE);
			break;
		default:
			break;
		}

	}

	/** 检查内容是否为空 */
	public static boolean checkContentRequired(AnswerActivity context) {
		// A true result means the submission must stop: there is neither text nor a photo.
		if (context.inputView.isContentEmpty() && context.resultBitmap == null) {
			FileCache.showToast(context, context.getResources().getString(R.string.warning_content_required), Toast.LENGTH_SHORT);
			return true;
		} else {
			return false;

		}

	}

	public static boolean checkQuestionExLimit(AnswerActivity context) {

		// At 4 or more headers, further supplements are refused. The same number 4 is shown in the
		// warning.
		if (context.answerView.getHeaderCount() >= 4) {
			String content = context.getResources().getString(R.string.warning_question_ex_limit);
			Toast.makeText(context, String.format(content, 4), Toast.LENGTH_LONG).show();
			context.inputView.hideRecordPanels();
			return true;

		} else {
			return false;
		}
	}

	public static void submitQuestion(AnswerActivity context, String text) {
		// isResumed stays false while the supplement is built and queued, and is set back to true
		// at the end.
		context.isResumed = false;

		context.pendingQuestion = new QuestionEx();
		context.pendingQuestion.content = text;
		context.pendingQuestion.status = 1;
		context.pendingQuestion.imgUrl = "";
		context.pendingQuestion.localBitmap = context.inputView.getCameraBitmap();
		context.pendingQuestion.state = 0;

		// false means a new submission: it is inserted into the list and the panel is toggled.
		// uploadQuestionEx passes true, so an existing entry is re-sent without being inserted
		// again.
		context.addQuestionEx(context.pendingQuestion, false);
		context.inputView.clearContent();

		context.isResumed = true;
	}

	public static void uploadQuestionEx(AnswerActivity context, QuestionEx questionEx, boolean ignored) {
		context.addQuestionEx(questionEx, true);

	}

	private void addQuestionEx(QuestionEx questionEx, boolean withoutInsert) {
		// With a photo, the image is uploaded first under tag id 1, and onSuccess then
		// posts the supplement with the returned URL. Without a photo, the supplement is posted at
		// once.
		if (questionEx.localBitmap != null) {
			Analytics.onEvent(this, "1306", "");
			// 上传图片
			ObnotixApi.uploadImage(

			new TipsXNetTag(1, "NET_SERVICE_UPLOAD_IMAGE", this).setData(questionEx),

			questionEx.localBitmap, this);

		} else {
			Analytics.onEvent(this, "1305", "");
			ObnotixApi.postQuestionEx(

			new TipsXNetTag("NET_ADD_DATA_QUESTIONEX", this).setData(questionEx), questionId, questionEx.content, questionEx.imgUrl, this);

		}

		if (!withoutInsert) {
			answerView.bindQuestionInfo(questionEx);

		}

		new TaskNotificationHelper(this).showSendingNotification(getString(R.string.text_answer_add));
		inputView.resetCameraIcon();

		if (!withoutInsert) {
			inputView.togglePanel();

		}
	}

	public static void submitAnswer(AnswerActivity context, String text, Bitmap localBitmap, int voiceSeconds, String localAudioUrl) {
		context.isResumed = false;

		Answer answer = new Answer();
		answer.upicUrl = UserManager.getInstance().getUser().upicUrl;
		answer.content = text;
		answer.uId = UserManager.getInstance().getUser().uId;
		answer.qId = context.questionId;
		// aId -1 marks a local answer that has no server id yet.
		answer.aId = -1;
		answer.uName = UserManager.getInstance().getUser().uName;
		answer.imgUrl = "";
		answer.voice = new Voice();
		answer.voice.voiceSeconds = voiceSeconds;
		answer.localBitmap = localBitmap;
		answer.localAudioUrl = localAudioUrl;
		answer.submitTimeString = context.getString(R.string.text_comment_replay_now_time);

		context.addAnswer(answer, false);
		context.inputView.clearContent();

		context.isResumed = true;
	}

	public static void uploadAnswer(AnswerActivity context, Answer answer, boolean ignored) {
		context.addAnswer(answer, true);

	}

	private void addAnswer(Answer answer, boolean append) {
		AnswerComponents answerComponents = new AnswerComponents(this);
		answerComponents.listener = answerCallback;
		// 设置对象
		answerComponents.answer = answer;
		answerComponents.answerController.answer = answerComponents.answer;
		answerComponents.ratingController.answer = answerComponents.answer;
		answerComponents.reportController.answer = answerComponents.answer;

		// The steps run in a fixed order: audio upload if there is local audio, then image if
		// there is a bitmap, and the report step always last.
		if (answerComponents.answer != null) {
			answerComponents.actions.clear();

			if (answerComponents.answer.localAudioUrl != null) {
				answerComponents.actions.enqueue(answerComponents.answerController);

			}

			if (answerComponents.answer.localBitmap != null) {
				answerComponents.actions.enqueue(answerComponents.ratingController);

			}

			answerComponents.actions.enqueue(answerComponents.reportController);
			answerComponents.actions.runNext();

		}
		// When resending, append is true, so the answer already in the list is not inserted twice.
		if (!append) {
			answerView.addAnswer(answer);

		}

		TaskNotificationHelper dailyTaskNotification = new TaskNotificationHelper(this);
		dailyTaskNotification.showSendingNotification(getString(R.string.text_answer_answer));
	}

	public static void showWendouDrop(AnswerActivity context, int wendouNum) {
		WendouDropAnimationView wendouDropAnimationView = (WendouDropAnimationView) context.findViewById(R.id.wendouDropAnimationView);
		wendouDropAnimationView.setVisibility(View.VISIBLE);
		wendouDropAnimationView.setWendouNum(wendouNum);
		wendouDropAnimationView.showDropAnimation();
	}

	/*
	 * XnetRequest====================================================================================
	 */

	@Override
	public final void onStart(XNetTag messageTag) {

	}

	@Override
	public final void onRequest(XNetTag messageTag, HttpUriRequest request) {
	}

	@Override
	public final void onFailure(XNetTag messageTag, Throwable e) {
		// This cast assumes every error passed here is a ResultException.
		ResultException exception = (ResultException) e;
		// Code -4 forwards the server message to the data listeners. Any other error removes the
		// pending entry.
		if (exception.getCode() == -4) {

			FileCache.notifyDataEvent(messageTag.getData(), exception.getMessage());

		} else {
			FileCache.notifyDataRemoved(messageTag.getData());
		}

		new TaskNotificationHelper(this).showErrorNotification();
		if ("NET_ADD_DATA_QUESTIONEX".equals(messageTag.getName())) {
			// 添加数据问题补充
			ErrorReporter.report(e, "9010", "");

		}
	}

	@Override
	public final void onSuccess(XNetTag messageTag, String src, NetResponse response) {
		// 上传图片
		if ("NET_SERVICE_UPLOAD_IMAGE".equals(messageTag.getName()) && messageTag.getId() == 1) {
			// Listeners are told about the supplement carried by the tag.
			QuestionEx questionEx = (QuestionEx) messageTag.getData();
			// 数据通知
			for (AnswerActionListener listener : FileCache.dataListeners) {
				listener.onStart(questionEx);

			}

			QuestionEx data = (QuestionEx) messageTag.getData();
			UploadImageBean bean = (UploadImageBean) response;
			data.imgUrl = bean.value.picUrl;

			AppUtils.cacheImage(data.localBitmap, data.imgUrl);
			ObnotixApi.postQuestionEx(

					new TipsXNetTag("NET_ADD_DATA_QUESTIONEX", this).setData(data), questionId, data.content, data.imgUrl, this);

			Analytics.onEvent(this, "2003", "");

		}
		if ("NET_ADD_DATA_QUESTIONEX".equals(messageTag.getName())) {
			// 成功
			Toast.makeText(this, R.string.success_questionex, Toast.LENGTH_LONG).show();
			isResumed = true;

			FileCache.notifyDataAdded(messageTag.getData());
			new TaskNotificationHelper(this).showCompleteNotification();

		}

	}

	@Override
	public final void onFinish(XNetTag messageTag) {
	}

	// Photo==============================================================================================

	@Override
	protected final void onPhotoSelected(Bitmap bitmap) {
		if (bitmap != null) {
			// 设置相机图片
			resultBitmap = bitmap;
			hasCameraImage = true;
			inputView.setCameraBitmap(bitmap);
		}
	}

	// ~ Callbacks ============================================================================ //

	@Override
	public void onSaveInstanceState(Bundle outState) {

		// These keys must stay the same as those read back in onCreate.
		outState.putString("KEY_QUESTION_ID", questionId);
		outState.putString("KEY_USER_ID", userId);
		outState.putBoolean("FROM_QUESTION_KEY", fromQuestion);
		outState.putInt("KEY_ANSWER_NUM", answerNum);
		outState.putString("KEY_QUESTION_USERNAME", questionUserName);
		outState.putInt("KEY_VIEW_HEIGHT", viewHeight);

		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// 注销监听
		Notifier.getInstance();
		Notifier.removeObserver(networkObserver);
		FileCache.removePageListener(userObserver);
		inputView.stopAll();
		answerView.reloadAll();

		if (bigImageLoader != null) {
			bigImageLoader.release();

		}
	}

	public final boolean isOwnQuestion() {
		User sessionUser = UserManager.getInstance().getUser();
		// If no user is logged in, this is never the owner's question.
		return sessionUser != null && sessionUser.uId.equals(userId);
	}

	@Override
	public void onBackPressed() {
		inputView.showRecordPanel(new AnswerFinishCallback(this), false);
	}

	@Override
	protected void onPause() {
		super.onPause();
		inputView.pause();
		answerView.notifyDataChanged();
		headerView.cancelImageLoad();

		// The text is saved on every pause and restored in onResume.
		AppUtils.saveDraft(questionId, inputView.getContent(), null, null);

		if (strategyButton.isRunning()) {
			strategyButton.cancelAnimation();
		}
		ImageLoader.getInstance().pause();
	}

}
