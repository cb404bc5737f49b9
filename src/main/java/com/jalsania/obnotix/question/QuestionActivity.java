/*
 * Lets the user compose a question from text and an optional photo, choose a grade and course,
 * optionally attach a wendou reward, and submit it. A commit click runs a chain of checks: grade
 * and course, content, login, the daily share limit, then minimum length. A photo is uploaded
 * first and its URL is then submitted. Text alone is first sent to a search; matches hand off to
 * AutoSearchActivity, and no matches lead to a plain submit. Replies come back through the static
 * on...Result methods, which the shared netCallback invokes with this activity. The public static
 * accessors let outside listener and callback classes read and change private state.
 */
package com.jalsania.obnotix.question;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.answer.AnswerActivity;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.imagedetail.ImageDetailAndDeleteActivity;
import com.jalsania.obnotix.network.entity.QBean;
import com.jalsania.obnotix.network.entity.SearchResult;
import com.jalsania.obnotix.network.entity.SearchResultBean;
import com.jalsania.obnotix.network.entity.UploadImageBean;
import com.jalsania.obnotix.network.entity.WendouListBean;
import com.jalsania.obnotix.question.autosearch.AutoSearchActivity;
import com.jalsania.obnotix.util.photo.PhotoActivity;
import com.jalsania.obnotix.util.widget.ResizeLayout;
import com.ccxz.dadsa.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.Analytics;
import unnamed.AppUtils;
import unnamed.BitmapHolder;
import unnamed.CategoryListener;
import unnamed.ConfirmDialog;
import unnamed.EventMessage;
import unnamed.FileCache;
import unnamed.ImageLoader;
import unnamed.LengthFilter;
import unnamed.LoadingDialog2;
import unnamed.LogDispatcher;
import unnamed.NetResponse;
import unnamed.Notifier;
import unnamed.OcrMsgManager;
import unnamed.PreferenceStore;
import unnamed.QuestionAutoClickRunnable;
import unnamed.QuestionCancelListener;
import unnamed.QuestionDialogListener;
import unnamed.QuestionFadeInListener;
import unnamed.QuestionFocusListener;
import unnamed.QuestionImageCallback;
import unnamed.QuestionItemClickListener3;
import unnamed.QuestionNetCallback;
import unnamed.QuestionShareLeftListener;
import unnamed.QuestionShareListener;
import unnamed.RewardDownAnimListener;
import unnamed.RewardHideAnimListener;
import unnamed.ShowAnimationListener;
import unnamed.TipsXNetTag;
import unnamed.UserManager;
import unnamed.ObnotixApi;
import unnamed.WendouItem2;
import unnamed.WendouRewardAdapter;

import unnamed.CommonUtils;
/**
 * Implements BitmapHolder through getBitmap, setBitmap and clearBitmap near the end, and
 * CategoryListener through onSelect, onDeselect, onToggle and onHide, which keep gradeId and
 * courseId and the gray overlays in step with the category picker.
 */
public class QuestionActivity extends PhotoActivity implements BitmapHolder, View.OnClickListener,
        View.OnTouchListener, CategoryListener {

    private ResizeLayout resizeLayout;
    private Button backButton;
    private Button commitButton;
    private ImageButton cameraButton;
    private EditText contentEditText;

    /**
     * hasPhoto decides whether the camera button starts a capture or opens the image detail
     * screen. pendingAutoCommit is set when commit is blocked by login, survives recreation
     * through saved state, and is consumed in onResume.
     */
    private boolean hasPhoto = false, pendingAutoCommit = false;

    private QuestionNetCallback netCallback;
    private CategoryView categoryView;
    private View titleHalfGrayView, contentHalfGrayView, contentAllHalfGrayView, rewardTitleHalfGrayView;
    private Animation rewardUpAnimation, rewardDownAnimation;
    private LinearLayout rewardButtonLayout, rewardContainer;
    private TextView rewardTextView, totalWendouTextView;
    /**
     * gradeId and courseId are 1-based, and 0 means not chosen yet: picker position 2 becomes 3,
     * and setGradeCourseTip gets the value minus 1 back. rewardAmount is a wendou count, and 0
     * means no reward.
     */
    private int gradeId = 0, courseId = 0, rewardAmount;
    /**
     * selectedRewardIndex is the grid position the user confirmed. pendingRewardIndex is the
     * position tapped but not yet confirmed. Both use -1 for none.
     */
    private int selectedRewardIndex = -1, pendingRewardIndex = -1;// 金豆悬赏状态
    /**
     * widgetKeyHandled stops trackEntrySource from acting on the widget extra again after the
     * activity is recreated from saved state.
     */
    private boolean rewardPanelShown = false, widgetKeyHandled = false;
    private Button wendouConfirmButton;
    private GridView wendouGridView;
    private List<WendouItem2> wendouItems;
    private WendouRewardAdapter wendouAdapter;
    private LoadingDialog2 loadingDialog;
    /**
     * Read from the intent only when an image URL is supplied on a fresh start. It is then passed
     * to the add-question and auto-search paths and removed from OcrMsgManager after submitting.
     */
    private String photographRecordId;
    /**
     * Filled from the Core store when a photo is chosen and sent with the question; both fall back
     * to 0 if that lookup throws.
     */
    private int blurScore = 0, blurType = 0;

    /**
     * Replaces the held photo without touching the camera button or hasPhoto.
     */
    public static void setPhotoBitmap(QuestionActivity activity, Bitmap bitmap) {
        activity.resultBitmap = bitmap;
    }

    /**
     * Sets isResumed to true whatever value is passed, so onClick handles clicks again; the commit
     * path clears isResumed while its request is in flight.
     */
    public static void enableActions(QuestionActivity activity, boolean value) {
        activity.isResumed = true;
    }

    public static ResizeLayout getResizeLayout(QuestionActivity activity) {
        return activity.resizeLayout;
    }

    public static int getResizeOffset(QuestionActivity activity) {
        return 0;
    }

    public static Button getCommitButton(QuestionActivity activity) {
        return activity.commitButton;
    }

    public static ImageButton getCameraButton(QuestionActivity activity) {
        return activity.cameraButton;
    }

    public static EditText getContentEditText(QuestionActivity activity) {
        return activity.contentEditText;
    }

    public static LinearLayout getRewardContainer(QuestionActivity activity) {
        return activity.rewardContainer;
    }

    /**
     * Marks a photo as attached regardless of value, so the next camera tap opens the detail
     * screen instead of a new capture.
     */
    public static void markPhotoAttached(QuestionActivity activity, boolean value) {
        activity.hasPhoto = true;
    }

    public static LoadingDialog2 getLoadingDialog(QuestionActivity activity) {
        return activity.loadingDialog;
    }

    /**
     * Outside listeners use this to record whether the reward panel is up; onBackPressed and
     * onTouch read the flag.
     */
    public static void setRewardPanelShown(QuestionActivity activity, boolean shown) {
        activity.rewardPanelShown = shown;
    }

    public static View getContentAllHalfGrayView(QuestionActivity activity) {
        return activity.contentAllHalfGrayView;
    }

    public static View getRewardTitleHalfGrayView(QuestionActivity activity) {
        return activity.rewardTitleHalfGrayView;
    }

    @Override
    public void onCreate(Bundle savedState) {
        // initComponents must run before initListeners and initWendouList, because both use the
        // views, the list and the adapter it creates.
        super.onCreate(savedState);
        this.setContentView(R.layout.activity_question);

        // One callback object serves every request below; each request carries its own tag number
        // and name.
        netCallback = new QuestionNetCallback(this);

        initComponents();
        initListeners();
        initWendouList();

        // 请求用户自定义金豆的档位
        final TipsXNetTag netTag = new TipsXNetTag(4, "net_wendou_list", this);
        netTag.setData(true);
        ObnotixApi.getWendouList(netTag, netCallback);
        rewardUpAnimation = AnimationUtils.loadAnimation(this, R.anim.question_reward_up_in);
        rewardUpAnimation.setAnimationListener(new ShowAnimationListener(this));
        rewardDownAnimation = AnimationUtils.loadAnimation(this, R.anim.question_reward_down_out);
        rewardDownAnimation.setAnimationListener(new RewardDownAnimListener(this));
        // Runs the same slide-out animation that hideRewardPanel uses, so the reward container
        // starts in its hidden position.
        rewardContainer.startAnimation(rewardDownAnimation);
        loadingDialog = new LoadingDialog2(this);
        // The dialog can be cancelled by default, but both submit paths make it non-cancellable
        // before showing it.
        loadingDialog.setCancelable(true);
        loadingDialog.setOnCancelListener(new QuestionCancelListener(this));
        // Runs before the saved-state block, so on recreation the saved draft text overwrites the
        // text taken from the intent.
        initExtras(savedState);
        // The grade position stored by onSelect on an earlier visit preselects the picker.
        int index = PreferenceStore.getInstance().getInt("key_quest_last_question_grade_position", 0);
        categoryView.setLastPostion(index);
        categoryView.setIsGetGradeOnly(false);
        if (savedState != null) {
            contentEditText.setText(savedState.getString("QUESTION_EDIT_CONTENT"));
            gradeId = savedState.getInt("QUESTION_GRADE");
            courseId = savedState.getInt("QUESTION_COURSE");
            pendingAutoCommit = savedState.getBoolean("ATUP_COMMIT");
            widgetKeyHandled = savedState.getBoolean("HAS_HANDEL_KEY_FROM_WIDGET");
            // The tip is restored only when both a grade and a course were chosen, converting each
            // back to a 0-based position.
            if (gradeId != 0 && courseId != 0) {
                categoryView.setGradeCourseTip(gradeId - 1, courseId - 1);
            }
        }

        // If a bitmap is already held when the views are built, it is shown on the camera button
        // and counted as attached.
        if (resultBitmap != null) {
            cameraButton.setImageBitmap(resultBitmap);
            hasPhoto = true;
        }

        trackEntrySource();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes trackEntrySource read the new intent's extras instead
        // of the old ones.
        setIntent(intent);
        trackEntrySource();
    }

    /**
     * Reads the "form_widget" extra. A value of 1 logs an event, shows a hint and opens the photo
     * picker at once; 0 only logs; a missing extra gives -1 and does nothing. Skipped entirely
     * once widgetKeyHandled is true.
     */
    private void trackEntrySource() {
        if (!widgetKeyHandled) {
            int widgetType = getIntent().getIntExtra("form_widget", -1);
            if (widgetType == 1) {
                Analytics.onEvent(this, "9601", "");
                Toast.makeText(this, getResources().getString(R.string.take_photo_for_question), Toast.LENGTH_SHORT).show();
                setPendingText(getString(R.string.text_question_tips_on_crop));
                launchPhotoPicker();
            } else if (widgetType == 0) {
                Analytics.onEvent(this, "9602", "");
            }
        }
    }

    @Override
    protected void onResume() {
        // A commit blocked by login is retried once the user comes back logged in: the click is
        // replayed after 1000 ms and the flag is cleared so it fires only once. If the user is
        // still logged out, the flag stays set for the next resume.
        if (pendingAutoCommit) {
            if (UserManager.getInstance().isLoggedIn()) {
                new Handler().postDelayed(new QuestionAutoClickRunnable(this), 1000L);
                pendingAutoCommit = false;
            }
        }
        // The balance is refreshed on every resume because other code, such as
        // onAddQuestionResult, changes the user's wendou.
        totalWendouTextView.setText(String.format(getResources().getString(R.string.text_total_wendou), UserManager
            .getInstance().getUser().wendou));
        super.onResume();
    }

    /**
     * Server levels replace the defaults from initWendouList only when the list is non-empty. A
     * missing or empty list keeps the resource defaults.
     */
    public static void onWendouListLoaded(QuestionActivity questionActivity, NetResponse response) {
        if (response instanceof WendouListBean) {
            WendouListBean wendouListBean = (WendouListBean) response;
            if (wendouListBean.value.wenDouArr4Question != null
                && wendouListBean.value.wenDouArr4Question.size() > 0) {
                List<Integer> selectedLevels = wendouListBean.value.wenDouArr4Question;
                // The adapter's own list is refilled, so the grid shows the server's levels.
                questionActivity.wendouItems.clear();
                for (int item : selectedLevels) {
                    WendouItem2 wendouItem = new WendouItem2(questionActivity.wendouAdapter);
                    wendouItem.requiredWendou = item;
                    wendouItem.selected = false;
                    questionActivity.wendouItems.add(wendouItem);
                }
                questionActivity.wendouAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open reward panel and leaves the screen only on a second press.
        if (rewardPanelShown) {
            hideRewardPanel();
            rewardPanelShown = false;
        } else {
            finish();
        }
    }

    /**
     * Keeps at most one item selected and toggles the tapped one. adapter.selectedIndex stores the
     * wendou amount, not the position. With levels [10, 20, 50], tapping 1 sets it to 20 and
     * pendingRewardIndex to 1; tapping 1 again resets them to 0 and -1.
     */
    public static void onRewardItemClicked(QuestionActivity activity, final int index) {
        for (int i = 0; i < activity.wendouAdapter.getItems().size(); i++) {
            if (i != index) {
                activity.wendouAdapter.getItems().get(i).selected = false;
            }
        }
        WendouItem2 wendouItem = (WendouItem2) activity.wendouAdapter.getItem(index);
        wendouItem.selected = !wendouItem.selected;
        activity.wendouAdapter.notifyDataSetChanged();
        if (wendouItem.selected) {
            activity.wendouAdapter.selectedIndex = activity.wendouItems.get(index).requiredWendou;
            activity.pendingRewardIndex = index;
        } else {
            activity.pendingRewardIndex = -1;
            activity.wendouAdapter.selectedIndex = 0;
        }
    }

    /**
     * Always drops the unconfirmed pick. Only users who are not unlimited then see the share-limit
     * dialog.
     */
    public static void showShareRewardDialog(QuestionActivity activity) {
        activity.wendouAdapter.selectedIndex = 0;
        activity.pendingRewardIndex = -1;
        if (!AppUtils.isUnlimitedUser()) {
            ConfirmDialog gd = new ConfirmDialog(activity, new QuestionShareLeftListener(activity),
                R.string.text_question_share_reward_limit);
            gd.setConfirmText(activity.getString(R.string.text_question_share_now));
            gd.setCancelText(activity.getString(R.string.text_question_share_latter));
            gd.dialog.show();
        }
    }

    /**
     * Restores the default camera icon and clears the bitmap, so a later commit is treated as
     * text-only.
     */
    private void resetPhoto() {
        cameraButton.setImageResource(R.drawable.selector_question_camera);
        resultBitmap = null;
        hasPhoto = false;
    }

    @Override
    public void onClick(View v) {
        // While isResumed is false, every click here is ignored, which stops double submits while
        // a request runs.
        if (isResumed) {
            switch (v.getId()) {
                case R.id.button_question_back:
                    finish();
                    break;
                case R.id.button_question_commit: {
                    boolean cancel = false;

                    // Each check sets cancel, so only the first failing check shows its message
                    // and the later ones are skipped.
                    if (gradeId == 0 || courseId == 0) {
                        cancel = true;
                        Toast.makeText(this, getResources().getString(R.string.warning_grade_required), Toast.LENGTH_SHORT)
                            .show();
                        categoryView.openGradePopup();
                    }

                    // The trimmed text must be non-empty unless a photo is attached, so whitespace
                    // alone counts as no content.
                    if (!cancel && TextUtils.isEmpty(AppUtils.trimText(contentEditText.getText().toString())) && resultBitmap == null) {
                        cancel = true;
                        FileCache.showToast(this, getResources().getString(R.string.warning_content_required),
                            Toast.LENGTH_SHORT);
                    }

                    // Passing true makes a login-blocked commit repeat automatically in onResume
                    // after login.
                    if (!cancel && !checkLoggedIn(true, R.string.qustion_commit_need_login_hint)) {
                        cancel = true;
                    }

                    if (!cancel) {
                        // 判断是否需要分享
                        boolean mustShare = false;
                        // The day's counter is read only when isLastQuestionToday is true;
                        // otherwise it counts as 0. Three questions today with no share today
                        // gives mustShare true, while a stored share date equal to today turns it
                        // back to false.
                        if (!AppUtils.isUnlimitedUser()) {
                            // 每天如果达到3个免费问题则需要分享
                            int freeQuestionCount = 0;
                            if (AppUtils.isLastQuestionToday()) {
                                freeQuestionCount = PreferenceStore.getInstance().getInt(
                                    "key_question_num_today", 0);
                            }
                            mustShare = freeQuestionCount >= 3;
                            if (mustShare) {
                                // 判断一下是否今天已经分享过一次了
                                String lastShareDate = PreferenceStore.getInstance().getString(
                                    "key_last_question_share_date", "");
                                if (CommonUtils.getToday().equals(lastShareDate)) {
                                    mustShare = false;
                                }
                            }
                        }

                        if (mustShare) {
                            // 更新最后一次分享日期
                            String nowDate = CommonUtils.getToday();
                            // The date is written before the dialog appears, so the next commit
                            // today passes this check whether or not the user actually shares.
                            PreferenceStore.getInstance().putString("key_last_question_share_date", nowDate);

                            cancel = true;
                            ConfirmDialog gd = new ConfirmDialog(this, new QuestionShareListener(this),
                                R.string.text_question_share_question_num_limit);
                            gd.setConfirmText(getString(R.string.text_question_share_now));
                            gd.setCancelText(getString(R.string.text_question_share_latter));
                            gd.dialog.show();
                            AppUtils.setSoftInputVisible(contentEditText, false);
                        } else {
                            // 只有问题的话不能少于5个字
                            boolean moreThan5Words = true;
                            // The 5-character minimum applies only without a photo and counts
                            // untrimmed characters. For example, "abcd" is rejected, while with a
                            // photo any text, even empty, passes.
                            if (resultBitmap == null) {
                                String text = contentEditText.getText().toString();
                                if (text.length() < 5) {
                                    moreThan5Words = false;
                                }
                            }
                            if (!moreThan5Words) {
                                Toast.makeText(
                                    this,
                                    getString(R.string.qustion_text_only_length_limit, 5),
                                    Toast.LENGTH_LONG).show();
                                // Leaves the switch with isResumed still true, so the user can
                                // edit the text and tap commit again.
                                break;
                            }
                            // Stays false until something outside this method sets it back, for
                            // example through enableActions.
                            isResumed = false;
                            // With a photo, the upload reply goes to onUploadImageResult, which
                            // calls commitQuestion with the URL. Text alone goes to a search
                            // first, and onAutoSearchResult decides whether to submit.
                            if (resultBitmap != null) {
                                loadingDialog.setMessage(getResources().getString(R.string.text_waiting_upload_image));
                                loadingDialog.setCancelable(false);
                                loadingDialog.show();
                                // 先上传图片
                                final TipsXNetTag netTag = new TipsXNetTag(3, "NET_SERVICE_UPLOAD_IMAGE", this);
                                ObnotixApi.uploadImage(netTag, resultBitmap, netCallback);
                            } else {
                                loadingDialog.setMessage(getResources().getString(R.string.text_waiting_commit_question));
                                loadingDialog.setCancelable(false);
                                loadingDialog.show();
                                // 不用传图直接搜问题
                                final XNetTag netTag = new TipsXNetTag(2, "net_auto_search", this);
                                netTag.setData(true);
                                ObnotixApi.searchQuestions(netTag, contentEditText.getText().toString(),
                                    courseId, gradeId, 0, 10, netCallback);
                            }
                            AppUtils.setSoftInputVisible(contentEditText, false);
                        }
                    }
                }
                    break;
                case R.id.imageButton_question_camera: {
                    // With no photo a capture starts; with a photo the detail screen opens under
                    // request code 9898.
                    if (!hasPhoto) {
                        setPendingText(getString(R.string.text_question_tips_on_crop));
                        retryPhotoCapture(1, true, getResources().getString(R.string.text_camera_tip), null);
                    } else {
                        // The bitmap travels through the Core singleton, not the intent; the
                        // BITMAP extra only flags that it is there.
                        Core.getInstance().setBitmap(resultBitmap);
                        Intent intent = new Intent(QuestionActivity.this, ImageDetailAndDeleteActivity.class);
                        intent.putExtra("BITMAP", true);
                        intent.putExtra("IS_SHOW_CAMERA_PROMPT", true);
                        startActivityForResult(intent, 9898);
                    }
                }
                    break;
                case R.id.linearlayout_question_reward: {
                    // Passing false means logging in from here does not trigger an automatic
                    // commit.
                    if (!checkLoggedIn(false, R.string.qustion_reward_need_login_hint)) {
                        break;
                    }
                    if (rewardPanelShown) {
                        hideRewardPanel();
                    } else {
                        AppUtils.setSoftInputVisible(contentEditText, false);
                        Animation animation = AnimationUtils.loadAnimation(QuestionActivity.this,
                            R.anim.question_half_gray_fade_in);
                        animation.setAnimationListener(new QuestionFadeInListener(this));
                        // One animation instance drives both overlays, and QuestionFadeInListener
                        // observes it.
                        contentAllHalfGrayView.startAnimation(animation);
                        rewardTitleHalfGrayView.startAnimation(animation);
                        rewardContainer.startAnimation(rewardUpAnimation);
                        // Reselects the confirmed level, discarding any earlier unconfirmed tap.
                        restoreRewardSelection();

                        Analytics.onEvent(this, "1405", "");
                    }
                }
                    break;
                case R.id.button_question_wendou_confirm:
                    // A positive adapter amount means a level is picked. Choosing 20 sets
                    // rewardAmount to 20, formats the label with it, and promotes
                    // pendingRewardIndex to selectedRewardIndex. Otherwise the reward, label and
                    // selection reset to none.
                    rewardPanelShown = false;
                    if (wendouAdapter.selectedIndex > 0) {
                        rewardAmount = wendouAdapter.selectedIndex;
                        rewardTextView.setText(String.format(getString(R.string.text_reward), rewardAmount));
                        selectedRewardIndex = pendingRewardIndex;
                        rewardButtonLayout.setSelected(true);
                    } else {
                        rewardAmount = 0;
                        rewardTextView.setText(getString(R.string.text_question_reward));
                        selectedRewardIndex = -1;
                        rewardButtonLayout.setSelected(false);
                    }
                    pendingRewardIndex = -1;
                    hideRewardPanel();
                    break;
            }
        }
    }

    /**
     * Marks only the confirmed position as selected and loads its amount into the adapter. When
     * selectedRewardIndex is -1 every item is cleared and the adapter amount is left as it was.
     */
    private void restoreRewardSelection() {
        for (int i = 0; i < wendouAdapter.getItems().size(); i++) {
            if (i == selectedRewardIndex) {
                wendouAdapter.getItems().get(i).selected = true;
                wendouAdapter.selectedIndex = wendouAdapter.getItems().get(i).requiredWendou;
            } else {
                wendouAdapter.getItems().get(i).selected = false;
            }
        }
        wendouAdapter.notifyDataSetChanged();
    }

    /**
     * Drops the unconfirmed pick but leaves rewardPanelShown unchanged; onBackPressed and the
     * confirm button clear it themselves.
     */
    private void hideRewardPanel() {
        Animation animation = AnimationUtils.loadAnimation(QuestionActivity.this, R.anim.question_half_gray_fade_out);
        animation.setAnimationListener(new RewardHideAnimListener(this));
        contentAllHalfGrayView.startAnimation(animation);
        rewardTitleHalfGrayView.startAnimation(animation);
        rewardContainer.startAnimation(rewardDownAnimation);
        pendingRewardIndex = -1;
    }

    /**
     * Returns true when logged in. Otherwise it stores autoCommit in pendingAutoCommit, shows the
     * given message, starts the login screen and returns false.
     */
    private boolean checkLoggedIn(Boolean autoCommit, int toastResId) {
        boolean cancel = false;
        // 检验是否已登录
        if (!UserManager.getInstance().isLoggedIn()) {
            cancel = true;
            pendingAutoCommit = autoCommit;
            Toast.makeText(this, getString(toastResId), Toast.LENGTH_LONG).show();
            AppUtils.startLogin(-1, this);
            AppUtils.applyOpenTransition(this);
        }

        return !cancel;
    }

    /**
     * Takes the uploaded picture URL from the reply and submits the question with it.
     */
    public static void onUploadImageResult(QuestionActivity questionActivity, NetResponse response) {
        UploadImageBean uploadImageBean = (UploadImageBean) response;
        String imgUrl = uploadImageBean.value.picUrl;
        questionActivity.commitQuestion(imgUrl);
    }

    /**
     * Reuses the loading dialog the commit path already showed, only changing its message. The
     * bitmap is cached under its URL only when a URL exists; the search path passes "" and skips
     * this.
     */
    private void commitQuestion(String imgUrl) {
        loadingDialog.setMessage(getResources().getString(R.string.text_waiting_commit_question));
        final TipsXNetTag netTag = new TipsXNetTag(1, "NET_SERVICE_ADD_QUESTION", this);

        if (!TextUtils.isEmpty(imgUrl)) {
            AppUtils.cacheImage(resultBitmap, imgUrl);
        }

        ObnotixApi.addQuestionWithBlur(netTag, gradeId, courseId, contentEditText.getText().toString(), imgUrl,
            rewardAmount, 1, null, blurScore, blurType, netCallback, photographRecordId);
        LogDispatcher.log("mBlurType=" + blurType + " mBlurScore" + blurScore);
        Analytics.onEvent(this, "2001", "");
        // The OCR message tied to this photograph record is dropped once the question is sent.
        OcrMsgManager.getInstance().removeOcrMsg(photographRecordId);
    }

    /**
     * On a QBean reply, the reward is subtracted from the local balance and reset; a balance of
     * 100 with a reward of 20 becomes 80. A result code of 1 shows the server's detail text in a
     * one-button dialog, and anything else opens the answer page directly. The loading dialog is
     * dismissed for any reply type.
     */
    public static void onAddQuestionResult(QuestionActivity activity, NetResponse response) {
        if (response instanceof QBean) {
            QBean qBean = (QBean) response;
            Notifier.getInstance().postEvent(new EventMessage(4));
            UserManager.getInstance().getUser().wendou -= activity.rewardAmount;
            activity.rewardAmount = 0;
            Notifier.getInstance().postEvent(new EventMessage(3));

            AppUtils.recordQuestionTime();

            if (((QBean) response).resultCode.code == 1) {
                ConfirmDialog gd = new ConfirmDialog(activity, new QuestionDialogListener(activity, qBean),
                    ((QBean) response).resultCode.detail);
                gd.setConfirmTextRes(R.string.i_know);
                gd.hideCancelButton();
                gd.dialog.show();
            } else {
                activity.navigateToAnswer(qBean.value.id);
            }
        }
        activity.loadingDialog.dismiss();
    }

    /**
     * Non-empty matches pass the draft, grade, course, reward, record id and both result lists to
     * AutoSearchActivity and close this screen. Empty matches, or a reply of another type, submit
     * the question without an image.
     */
    public static void onAutoSearchResult(QuestionActivity activity, NetResponse response) {
        if (response instanceof SearchResultBean) {
            SearchResultBean searchResultBean = (SearchResultBean) response;
            ArrayList<SearchResult> result = searchResultBean.value.searchRes;
            ArrayList<SearchResult> pResult = searchResultBean.value.pSearchRes;
            if (result != null && result.size() > 0) {
                activity.pendingAutoCommit = false;
                Intent intent = new Intent(activity, AutoSearchActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("key_auto_search_result", result);
                bundle.putParcelableArrayList("key_auto_search_recommend_result", pResult);
                bundle.putInt("key_question_course", activity.courseId);
                bundle.putInt("key_question_grade", activity.gradeId);
                bundle.putString("key_question_content", activity.contentEditText.getText().toString());
                bundle.putInt("key_question_reward", activity.rewardAmount);
                bundle.putString("KEY_PHOTOGRAPH_RECORD_ID", activity.photographRecordId);
                intent.putExtras(bundle);
                activity.startActivity(intent);
                activity.contentEditText.setText(null);
                activity.loadingDialog.dismiss();
                activity.finish();
            } else {
                activity.commitQuestion("");
            }
        } else {
            activity.commitQuestion("");
        }
    }

    public static void openAnswerPage(QuestionActivity activity, String questionId) {
        activity.navigateToAnswer(questionId);
    }

    /**
     * Clears the draft, the dialog and the photo, then opens the answer page for the new question
     * with the current user's id and name, and closes this screen.
     */
    private void navigateToAnswer(String questionId) {
        contentEditText.setText(null);
        loadingDialog.dismiss();
        resetPhoto();
        Intent intent = new Intent(getApplicationContext(), AnswerActivity.class);
        intent.putExtra("KEY_QUESTION_ID", questionId);
        intent.putExtra("KEY_USER_ID", UserManager.getInstance().getUser().uId);
        intent.putExtra("KEY_IS_FROM_COMMIT_QUESTION", true);
        intent.putExtra("KEY_QUESTION_USERNAME", UserManager.getInstance().getUser().uName);
        intent.putExtra("KEY_TITLE_BUTTON_BACK_TEXT", getString(R.string.text_quiz));
        startActivity(intent);
        AppUtils.applyOpenTransition(this);
        finish();
        finish();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        AppUtils.setSoftInputVisible(contentEditText, false);
        if (v.getId() == R.id.view_question_content_all_half_gray
            || v.getId() == R.id.view_question_title_half_gray_for_reward) {
            if (rewardPanelShown) {
                hideRewardPanel();
            }
        }
        return true;
    }

    @Override
    protected final void onPhotoSelected(Bitmap bitmap) {
        if (bitmap != null) {
            resultBitmap = bitmap;
            cameraButton.setImageBitmap(resultBitmap);
            hasPhoto = true;
            // 选中图片后，从上下文中取出模糊鉴定信息
            try {
                blurScore = Core.getInstance().getStore().get("KEY_EXTRA_BLUR_SCORE", Integer.class);
                blurType = Core.getInstance().getStore().get("KEY_EXTRA_BLUR_IMAGE_TYPE", Integer.class);
            } catch (Exception e) {
                e.printStackTrace();
                blurScore = 0;
                blurType = 0;
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The saved text, grade, course and auto-commit flag are read back in onCreate.
        outState.putString("QUESTION_EDIT_CONTENT", contentEditText.getText().toString());
        outState.putInt("QUESTION_GRADE", gradeId);
        outState.putInt("QUESTION_COURSE", courseId);
        outState.putBoolean("ATUP_COMMIT", pendingAutoCommit);
        // Always true, so a recreated activity never repeats the widget entry handling in
        // trackEntrySource.
        outState.putBoolean("HAS_HANDEL_KEY_FROM_WIDGET", true);
        super.onSaveInstanceState(outState);
    }

    /**
     * The draft text is always taken from the extras. The remote image is loaded, and its record
     * id read, only on a fresh start, so a restored photo is not reloaded.
     */
    private void initExtras(Bundle savedState) {
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            contentEditText.setText(extras.getString("KEY_QUESTION_EDIT_CONTENT"));
            String imageUrl = extras.getString("key_image_url");
            if (!TextUtils.isEmpty(imageUrl) && savedState == null) {
                // 获取图片
                ImageLoader.getInstance().loadImage(imageUrl, new QuestionImageCallback(this));
                photographRecordId = extras.getString("KEY_PHOTOGRAPH_RECORD_ID");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Result code 20001 is checked before the request code and reads the grade and subject ids
        // from the returned extras. Request 1011 replays the commit click, which still goes
        // through the isResumed gate. Request 1012 refreshes the balance label and the grid.
        if (resultCode == 20001) {
            gradeId = data.getExtras().getInt("KEY_GRADE_ID");
            courseId = data.getExtras().getInt("KEY_SUBJECT_ID");
            categoryView.setGradeCourseTip(gradeId - 1, courseId - 1);
        } else if (requestCode == 1011) {
            commitButton.performClick();
        } else if (requestCode == 1012) {
            totalWendouTextView.setText(String.format(getResources().getString(R.string.text_total_wendou), UserManager
                .getInstance().getUser().wendou));
            wendouAdapter.notifyDataSetChanged();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Default reward levels come from the wendou_list array, and onWendouListLoaded may replace
     * them with the server's levels.
     */
    private void initWendouList() {
        int[] a = getResources().getIntArray(R.array.wendou_list);
        for (int i = 0; i < a.length; i++) {
            WendouItem2 wendouItem2 = new WendouItem2(wendouAdapter);
            wendouItem2.requiredWendou = a[i];
            wendouItem2.selected = false;
            wendouItems.add(wendouItem2);
        }
        wendouAdapter.notifyDataSetChanged();
    }

    /**
     * One click handler serves four views, and one touch handler serves the layout and both reward
     * overlays.
     */
    private void initListeners() {
        backButton.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        resizeLayout.setOnTouchListener(this);
        categoryView.setCategoryViewListener(this);
        rewardButtonLayout.setOnClickListener(this);
        wendouConfirmButton.setOnClickListener(this);
        rewardTitleHalfGrayView.setOnTouchListener(this);
        contentAllHalfGrayView.setOnTouchListener(this);
        contentEditText.setOnFocusChangeListener(new QuestionFocusListener(this));
    }

    private void initComponents() {

        resizeLayout = (ResizeLayout) findViewById(R.id.resizeLayout_question_resize);
        backButton = (Button) findViewById(R.id.button_question_back);
        commitButton = (Button) findViewById(R.id.button_question_commit);
        cameraButton = (ImageButton) findViewById(R.id.imageButton_question_camera);
        contentEditText = (EditText) findViewById(R.id.editText_question_content);
        titleHalfGrayView = findViewById(R.id.view_question_title_half_gray);
        contentHalfGrayView = findViewById(R.id.view_question_content_half_gray);
        contentAllHalfGrayView = findViewById(R.id.view_question_content_all_half_gray);
        rewardTitleHalfGrayView = findViewById(R.id.view_question_title_half_gray_for_reward);
        categoryView = (CategoryView) findViewById(R.id.categoryView_quesion);
        contentEditText.clearFocus();
        rewardButtonLayout = (LinearLayout) findViewById(R.id.linearlayout_question_reward);
        rewardTextView = (TextView) findViewById(R.id.textView_question_reward);
        totalWendouTextView = (TextView) findViewById(R.id.textView_question_total_wendou);
        wendouConfirmButton = (Button) findViewById(R.id.button_question_wendou_confirm);
        rewardContainer = (LinearLayout) findViewById(R.id.linearLayout_question_reward);
        wendouGridView = (GridView) findViewById(R.id.gridView_question_wendou);
        // Installs LengthFilter as the only filter on the text field.
        contentEditText.setFilters(new InputFilter[] {new LengthFilter()});
        // The same list object is handed to the adapter, so filling it and calling
        // notifyDataSetChanged updates the grid.
        wendouItems = new ArrayList<WendouItem2>();
        wendouAdapter = new WendouRewardAdapter(this, wendouItems);
        wendouGridView.setAdapter(wendouAdapter);
        wendouGridView.setOnItemClickListener(new QuestionItemClickListener3(this));
    }

    @Override
    public final void onSelect(int mPosition) {
        this.gradeId = mPosition + 1;
        PreferenceStore.getInstance().putInt("key_quest_last_question_grade_position", mPosition);
    }

    /**
     * Stores the position plus 1 as courseId; position 0 gives 1.
     */
    @Override
    public final void onDeselect(int mPosition) {
        this.courseId = mPosition + 1;
    }

    /**
     * Fill-after keeps each fade at its end state. Visibility is set only when showing, so on hide
     * the views stay VISIBLE but hold the faded-out state.
     */
    @Override
    public final void onToggle(boolean gradeViewVisible) {
        if (gradeViewVisible) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.question_half_gray_fade_in);
            animation.setFillAfter(true);
            titleHalfGrayView.startAnimation(animation);
            contentHalfGrayView.startAnimation(animation);
            titleHalfGrayView.setVisibility(View.VISIBLE);
            contentHalfGrayView.setVisibility(View.VISIBLE);
        } else {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.question_half_gray_fade_out);
            animation.setFillAfter(true);
            titleHalfGrayView.startAnimation(animation);
            contentHalfGrayView.startAnimation(animation);
        }
    }

    @Override
    public final void onHide() {
        contentEditText.clearFocus();
        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(contentEditText.getWindowToken(), 0);
    }

    @Override
    public final void clearBitmap() {
        resetPhoto();
    }

    @Override
    public final Bitmap getBitmap() {
        return resultBitmap;
    }

    @Override
    public final void setBitmap(Bitmap bitmap) {
        resultBitmap = bitmap;
        cameraButton.setImageBitmap(resultBitmap);
        AppUtils.showSoftInput(contentEditText);
    }
}
