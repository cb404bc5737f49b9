/*
 * Shows the answers for one photographed question. onCreate binds the layout, reads the record ID
 * and image URL from the intent or from saved state, and starts loading the image behind a loading
 * dialog. Later steps run through the listener and callback objects built with this activity, and
 * through static methods that take the activity and read or change its private views and fields,
 * switching between the searching, result, no-result and network-error layouts. Unless opened
 * through startFromMyQuestion, a PhotoSearchManager is created and registered, which drives the
 * adopt-answer bar and the satisfaction dialog on back.
 */
package com.jalsania.obnotix.ocr;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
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
import com.jalsania.obnotix.network.entity.EosResultBean;
import com.ccxz.dadsa.R;

import unnamed.OcrMsgManager;
import unnamed.ImageDisplayer;
import unnamed.LogDispatcher;
import unnamed.LoadingDialog2;
import unnamed.ImageLoader;
import unnamed.Analytics;
import unnamed.CommonUtils;
import unnamed.EventMessage;
import unnamed.Notifier;
import unnamed.OcrManager;
import unnamed.ImagePreview;
import unnamed.ObnotixApi;
import unnamed.OcrQuestionResultCallback;
import unnamed.RetakePhotoClickListener;
import unnamed.SubmitClickListener;
import unnamed.ProgressInitRunnable;
import unnamed.PhotoMethodSpan;
import unnamed.ImageLoadListener5;
import unnamed.ProgressPositionListener;
import unnamed.BackClickListener3;
import unnamed.HideViewClickListener;
import unnamed.SearchClickListener;
import unnamed.FeedbackClickListener;
import unnamed.PhotoSearchManager;
import unnamed.SearchStateListener;
import unnamed.PagerController;

public class OcrResultFromMyQuestionActivity extends BaseActivity implements SearchStateListener
{
    /**
     * Keys for intent extras and saved state; the two private keys below are written only by the
     * start methods in this class and by onSaveInstanceState.
     */
    public static final String KEY_PHOTOGRAPH_RECORD_ID = "KEY_PHOTOGRAPH_RECORD_ID";
    public static final String KEY_INTENT_TYPE = "KEY_INTENT_TYPE";
    public static final String KEY_NET_ERROR_TYPE = "KEY_NET_ERROR_TYPE";
    private static final String KEY_IMAGE_URL = "KEY_IMAGE_URL";
    private static final String KEY_IS_FROM_MY_QUESTION = "KEY_IS_FROM_MY_QUESTION";

    /**
     * Created only when the activity was not opened from my-question, so it stays null otherwise
     * and getAnswerManager can return null.
     */
    private PhotoSearchManager answerManager;

    private String photographRecordId;

    private View titleLayout;
    private View hasResultLayout;
    private View networkErrorLayout;
    private ScrollView landscapeImageScroll;
    private ImageView portraitImage;
    private ImageView landscapeImage;
    private View noResultLayout;
    private TextView noResultTextView;
    private TextView restartCameraButton;
    private TextView backButton;
    private TextView questionXueBaView;
    private TextView adoptAnswerView;
    private TextView notFindAnswerView;
    private View adoptLayout;
    private View flushLayout;
    private LoadingDialog2 answerLoader;

    private ImagePreview imageDisplayer;
    private XiaoWenSearchingView searchingView;
    private NavigationView navigationView;

    private PagerController viewPagerController;

    private ViewPager viewPager;

    /**
     * Stays null until setScreenshot is called; loadResultByRecordId hands it to the image
     * preview.
     */
    private Bitmap screenshot;
    private String imageUrl = "";

    /**
     * Starts true; onBackPressed uses it to choose between leaving at once and offering the
     * satisfaction dialog.
     */
    private boolean backToPrevious = true;

    private boolean isFromMyQuestion = false;

    /**
     * These static methods take the activity as a parameter, so objects holding only the activity
     * can read or change its private fields and views.
     */
    public static NavigationView getNavigationView(OcrResultFromMyQuestionActivity activity)
    {
        return activity.navigationView;
    }

    public static void setScreenshot(OcrResultFromMyQuestionActivity activity, Bitmap screenshot)
    {
        activity.screenshot = screenshot;
    }

    public static void setBackToPrevious(OcrResultFromMyQuestionActivity activity, boolean backToPrevious)
    {
        activity.backToPrevious = backToPrevious;
    }

    public static LoadingDialog2 getAnswerLoader(OcrResultFromMyQuestionActivity activity)
    {
        return activity.answerLoader;
    }

    public static View getNetworkErrorLayout(OcrResultFromMyQuestionActivity activity)
    {
        return activity.networkErrorLayout;
    }

    public static PhotoSearchManager getAnswerManager(OcrResultFromMyQuestionActivity activity)
    {
        return activity.answerManager;
    }

    public static void showNetworkError(OcrResultFromMyQuestionActivity activity)
    {
        activity.networkErrorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The adopt bar is shown only outside the my-question path, so a result reached through
     * startFromMyQuestion never offers adoption.
     */
    public static void showResult(OcrResultFromMyQuestionActivity activity)
    {
        activity.hasResultLayout.setVisibility(View.VISIBLE);
        if (!activity.isFromMyQuestion)
        {
            activity.adoptLayout.setVisibility(View.VISIBLE);
        }
        activity.searchingView.setVisibility(View.GONE);
        activity.flushLayout.setVisibility(View.GONE);
    }

    public static void initProgress(OcrResultFromMyQuestionActivity activity)
    {
        // Posts the work to the UI thread, so this can be called from any thread.
        activity.runOnUiThread(new ProgressInitRunnable(activity));
    }

    public static void refreshPager(OcrResultFromMyQuestionActivity activity)
    {
        activity.viewPagerController.init();
    }

    public static void showNoResult(OcrResultFromMyQuestionActivity activity)
    {
        // Hides both the result layout and the searching view before the no-result layout is
        // shown, so only one state is visible.
        activity.hasResultLayout.setVisibility(View.GONE);
        activity.searchingView.setVisibility(View.GONE);
        activity.flushLayout.setVisibility(View.GONE);
        activity.noResultLayout.setVisibility(View.VISIBLE);
        SpannableString text = new SpannableString("\u627e\u4e0d\u5230\u54c7\uff0c\u5c0f\u95ee\u5c3d\u529b\u4e86~\n\u770b\u770b \u62cd\u9898\u653b\u7565\uff0c\u6216\u8bb8\u80fd\u5e2e\u5230\u4f60\uff01");
        // link on the tips part of the message
        text.setSpan(new PhotoMethodSpan(activity), 15, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not send taps to the clickable span set
        // above.
        activity.noResultTextView.setMovementMethod(LinkMovementMethod.getInstance());
        activity.noResultTextView.setText(text);
    }

    /**
     * A null or empty list both count as no result; the activity argument is not read.
     */
    public static boolean hasNoResult(OcrResultFromMyQuestionActivity activity, EosResultBean bean)
    {
        return bean.value.getSysQas() == null || bean.value.getSysQas().size() == 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        applyTransition(false);
        setContentView(R.layout.activity_ocr_result);

        landscapeImageScroll = (ScrollView) findViewById(R.id.scrollview_image_landscape);
        portraitImage = (ImageView) findViewById(R.id.ocr_image_protrait);
        landscapeImage = (ImageView) findViewById(R.id.ocr_image_landscape);

        navigationView = (NavigationView) findViewById(R.id.navigation_view);

        viewPager = (ViewPager) findViewById(R.id.viewPager);

        searchingView = (XiaoWenSearchingView) findViewById(R.id.mXiaoWenSearchingView);

        hasResultLayout = findViewById(R.id.hasResultRelativeLayout);

        backButton = (TextView) findViewById(R.id.button_activity_back);
        flushLayout = findViewById(R.id.flushLinearLayout);
        titleLayout = findViewById(R.id.relativeLayout_activity_title);

        networkErrorLayout = findViewById(R.id.relativeLayout_network_error);

        adoptLayout = findViewById(R.id.adopt_linearlayout);
        adoptAnswerView = (TextView) findViewById(R.id.adopt_answer);
        questionXueBaView = (TextView) findViewById(R.id.questionXueBa);

        noResultLayout = findViewById(R.id.mNoResultLinearLayout);
        noResultTextView = (TextView) findViewById(R.id.mNoResultTextView);
        restartCameraButton = (TextView) findViewById(R.id.reStartCamera);
        notFindAnswerView = (TextView) findViewById(R.id.questionXueBa_not_find_answer);

        // Adopt bar starts hidden and appears only through showResult or onUploadSuccess.
        answerLoader = new LoadingDialog2(this);

        adoptLayout.setVisibility(View.GONE);

        // Both helpers are built after every view is looked up, because they receive those views.
        imageDisplayer = new ImagePreview(landscapeImageScroll, portraitImage, landscapeImage, getWindowManager());
        viewPagerController = new PagerController(viewPager, this, fragmentManager, new ProgressPositionListener(this),
        		titleLayout);

        backButton.setOnClickListener(new BackClickListener3(this));
        networkErrorLayout.setOnClickListener(new HideViewClickListener(this));
        adoptAnswerView.setOnClickListener(new SearchClickListener(this));
        questionXueBaView.setOnClickListener(new FeedbackClickListener(this));
        restartCameraButton.setOnClickListener(new RetakePhotoClickListener(this));
        notFindAnswerView.setOnClickListener(new SubmitClickListener(this));

        Intent intent = getIntent();

        photographRecordId = intent.getStringExtra(KEY_PHOTOGRAPH_RECORD_ID);
        imageUrl = intent.getStringExtra(KEY_IMAGE_URL);

        isFromMyQuestion = intent.getBooleanExtra(KEY_IS_FROM_MY_QUESTION, false);

        // The manager receives the intent's record ID and URL here, before the saved-state values
        // below are applied.
        if (!isFromMyQuestion)
        {
            answerManager = new PhotoSearchManager(this);
            answerManager.uploaded = false;
            answerManager.photoRecordId = photographRecordId;
            answerManager.photoUrl = imageUrl;
            answerManager.addListener(this);
            viewPagerController.manager = answerManager;
        }

        // restore the instance
        if (savedInstanceState != null)
        {
            // Saved values replace the ones read from the intent; a missing URL becomes an empty
            // string so loadAnswer does not get null.
            photographRecordId = savedInstanceState.getString(KEY_PHOTOGRAPH_RECORD_ID);
            imageUrl = savedInstanceState.getString(KEY_IMAGE_URL);

            if (imageUrl == null)
            {
                imageUrl = "";
            }
            // After a restore the image is shown through the landscape view, and the portrait view
            // is hidden.
            portraitImage.setVisibility(View.GONE);
            landscapeImage.setVisibility(View.VISIBLE);
        }

        //load image
        loadAnswer();
        // Hides the bar again after loadAnswer, so this path never shows it at this point.
        if (isFromMyQuestion)
        {
            adoptLayout.setVisibility(View.GONE);
        }

        // The event is posted only for a non-empty record ID; null and "" are both skipped.
        if (!TextUtils.isEmpty(photographRecordId))
        {
            EventMessage event = new EventMessage(35, photographRecordId);
            Notifier.getInstance().postEvent(event);
        }
    }

    public static void reloadAnswer(OcrResultFromMyQuestionActivity activity)
    {
        activity.loadAnswer();
    }

    /**
     * Shows the dialog first and then starts the asynchronous image load; ImageLoadListener5 gets
     * the outcome.
     */
    private void loadAnswer()
    {
        answerLoader.show();

        String url = ImageDisplayer.resolveUrl(imageUrl, 2, true);
        ImageLoader.getInstance().loadImage(url, new ImageLoadListener5(this));
    }

    /**
     * The current screenshot is shown before the question list for the record ID is requested, and
     * the list arrives in OcrQuestionResultCallback.
     */
    public static void loadResultByRecordId(OcrResultFromMyQuestionActivity activity)
    {
        activity.imageDisplayer.setBitmap(activity.screenshot);
        final String finalRecordId = activity.photographRecordId;

        XNetTag tag = new XNetTag();
        OcrManager.getInstance().loadQaList(tag, finalRecordId,
        		new OcrQuestionResultCallback(activity));
    }

    @Override
    protected void onDestroy()
    {
        // Unregisters so the manager no longer calls back into a destroyed activity; the null
        // check covers the my-question path.
        if (answerManager != null)
        {
            answerManager.removeListener(this);
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        // save the saved instance
        outState.putString(KEY_PHOTOGRAPH_RECORD_ID, photographRecordId);
        // The network error type is always saved as 0.
        outState.putInt(KEY_NET_ERROR_TYPE, 0);
        outState.putString(KEY_IMAGE_URL, imageUrl);
    }

    @Override
    public void onBackPressed()
    {
        // The three cases work like this: when not from my-question, with backToPrevious false and
        // nothing uploaded, only the satisfaction dialog opens and the activity stays. When
        // backToPrevious is true, the event is logged and the screen closes. Every other case,
        // including the my-question path, closes at once.
        if (!isFromMyQuestion)
        {
            if (!backToPrevious && !answerManager.uploaded)
            {
                // The selected question's type and ID are read from OcrManager at the moment of
                // the tap.
                CommonUtils.createSatisfactionDialog(this, photographRecordId,
                		OcrManager.getInstance().getSelectedQa().getType(),
                                OcrManager.getInstance().getSelectedQa().getId()).show();
                return;
            }
            if (backToPrevious)
            {
                Analytics.onEvent(this, "5107", "");
                // The stored OCR message for this record is removed only while the network is
                // available; offline it is kept.
                if (ObnotixApi.isNetworkAvailable())
                {
                    OcrMsgManager.getInstance().removeOcrMsg(photographRecordId);
                }
                finish();
                super.onBackPressed();
                return;
            }
        }

        finish();
        super.onBackPressed();
    }

    /**
     * Marks the launch as my-question, which skips the PhotoSearchManager and keeps the adopt bar
     * hidden.
     */
    public static void startFromMyQuestion(Context context, String photographRecordId, String imageUrl)
    {

        Intent intent = new Intent(context, OcrResultFromMyQuestionActivity.class);
        intent.putExtra(KEY_PHOTOGRAPH_RECORD_ID, photographRecordId);
        intent.putExtra(KEY_INTENT_TYPE, 1);
        intent.putExtra(KEY_IS_FROM_MY_QUESTION, true);
        intent.putExtra(KEY_IMAGE_URL, imageUrl);
        context.startActivity(intent);
    }

    public static void start(Context context, String photographRecordId, String imageUrl)
    {

        context.startActivity(createIntent(context, photographRecordId, imageUrl));
    }

    /**
     * No my-question flag is set here, so onCreate reads false and creates the PhotoSearchManager.
     */
    public static Intent createIntent(Context context, String photographRecordId, String imageUrl)
    {
        Intent intent = new Intent(context, OcrResultFromMyQuestionActivity.class);
        intent.putExtra(KEY_PHOTOGRAPH_RECORD_ID, photographRecordId);
        intent.putExtra(KEY_IMAGE_URL, imageUrl);

        return intent;
    }

    /**
     * The adopt bar is hidden once the manager is marked uploaded, and shown again while it is
     * not.
     */
    @Override
    public final void onUploadSuccess()
    {
        LogDispatcher.log("onAdoptAnswer " + answerManager.uploaded);
        if (answerManager.uploaded)
        {
            adoptLayout.setVisibility(View.GONE);
        }
        else
        {
            adoptLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onNavigateToQuestion()
    {
        // Closes this screen with no further checks.
        finish();
    }
}
