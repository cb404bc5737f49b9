/*
 * Lets a user compose a question from text, a grade, a course and an optional photo, then submits
 * it through a chain of network calls. Commit first checks that a grade and course are chosen,
 * that there is text or a photo, and that the user is logged in; then it queries the TiwenKa
 * count. If the count is positive it uploads the photo, if any, and then adds the question. All
 * responses come back to onSuccess or onFailure, which branch on the tag name. A draft of grade,
 * course, text and photo is kept in PreferenceStore and a file, and is restored on the next
 * launch.
 */
package com.jalsania.obnotix.question;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.answer.teacher.VIPAnswerActivity;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.imagedetail.ImageDetailAndDeleteActivity;
import com.jalsania.obnotix.network.entity.TiwenKaBean;
import com.jalsania.obnotix.network.entity.UploadImageBean;
import com.jalsania.obnotix.network.entity.VipQBean;
import com.jalsania.obnotix.util.photo.PhotoActivity;
import com.jalsania.obnotix.util.widget.ResizeLayout;
import com.ccxz.dadsa.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.apache.http.client.methods.HttpUriRequest;

import unnamed.AppUtils;
import unnamed.Analytics;
import unnamed.BitmapHolder;
import unnamed.CategoryListener;
import unnamed.ConfirmDialog;
import unnamed.EventMessage;
import unnamed.FileCache;
import unnamed.LengthFilter;
import unnamed.LoadingDialog2;
import unnamed.Notifier;
import unnamed.NetResponse;
import unnamed.PageCallback;
import unnamed.PreferenceStore;
import unnamed.ResultException;
import unnamed.TipsXNetTag;
import unnamed.UserManager;
import unnamed.VipQuestionCancelListener;
import unnamed.VipQuestionClickRunnable;
import unnamed.VipQuestionExitListener;
import unnamed.VipQuestionFocusListener;
import unnamed.VipQuestionScrollRunnable;
import unnamed.VipQuestionSwipeFinishListener;
import unnamed.VipQuestionTagRunnable;
import unnamed.ObnotixApi;
import unnamed.XNetListener;

public class VIPQuestionActivity extends PhotoActivity implements View.OnClickListener, View.OnTouchListener, BitmapHolder, XNetListener,
        PageCallback, CategoryListener {

    /**
     * Grade and course are 1-based ids, and 0 means not chosen; CategoryView takes 0-based
     * indexes, so they are passed as grade - 1 and course - 1.
     */
    private int     grade, course;

    /**
     * The draft photo is written here by saveDraft and read back in onCreate when the draft flag
     * is set.
     */
    private String draftFilePath;

    private Button commitButton, backButton;

    private ImageButton cameraButton;

    private EditText contentEditText;

    private View titleHalfGrayView, contentHalfGrayView, contentAllHalfGrayView, titleHalfGrayRewardView;

    private CategoryView categoryView;
    private ResizeLayout resizeLayout;

    private ConfirmDialog saveDraftDialog;

    private XNetTag uploadTag;
    private LoadingDialog2 loadingDialog;
    private RelativeLayout kingCardLayout;
    private TextView kingCardText;
    private ProgressBar kingCardProgress;
    private Handler handler;

    /**
     * True only while the camera button shows a chosen photo; it decides whether a camera tap
     * picks a new photo or opens the existing one.
     */
    private boolean hasPhoto;

    /**
     * Set when commit is blocked by a missing login, so onResume can resume the commit once the
     * user returns logged in; it is saved across instance state.
     */
    private boolean pendingCommit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_vip_question);

        File dir = AppUtils.getStorageDir(this, "DCIM/Camera");
        // A draft is used only when "cache_hd" is true; the grade, course and content keys are
        // read under that flag.
        draftFilePath = dir.toString() + "draft.data";

        handler = new Handler();

        resizeLayout = (ResizeLayout) findViewById(R.id.resizeLayout_question_resize);
        backButton = (Button) findViewById(R.id.button_question_back);
        commitButton = (Button) findViewById(R.id.button_question_commit);
        cameraButton = (ImageButton) findViewById(R.id.imageButton_question_camera);
        contentEditText = (EditText) findViewById(R.id.editText_question_content);
        titleHalfGrayView = findViewById(R.id.view_question_title_half_gray);
        contentHalfGrayView = findViewById(R.id.view_question_content_half_gray);
        contentAllHalfGrayView = findViewById(R.id.view_question_content_all_half_gray);
        titleHalfGrayRewardView = findViewById(R.id.view_question_title_half_gray_for_reward);
        categoryView = (CategoryView) findViewById(R.id.categoryView_quesion);
        contentEditText.clearFocus();
        kingCardLayout = (RelativeLayout) findViewById(R.id.relativeLayout_question_king_card);
        kingCardText = (TextView) findViewById(R.id.textView_question_king_card);
        kingCardProgress = (ProgressBar) findViewById(R.id.progressBar_question_king_card_loading);
        contentEditText.setFilters(new InputFilter[] { new LengthFilter() });

        backButton.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        kingCardLayout.setOnClickListener(this);
        resizeLayout.setOnTouchListener(this);
        categoryView.setCategoryViewListener(this);
        titleHalfGrayRewardView.setOnTouchListener(this);
        contentAllHalfGrayView.setOnTouchListener(this);
        resizeLayout.setOnResizeListener(this);

        contentEditText.setOnFocusChangeListener(new VipQuestionFocusListener(this));

        saveDraftDialog = new ConfirmDialog(VIPQuestionActivity.this, new VipQuestionExitListener(VIPQuestionActivity.this),
                getResources().getString(R.string.text_save_draft));
        loadingDialog = new LoadingDialog2(this);
        loadingDialog.setCancelable(true);
        loadingDialog.setOnCancelListener(new VipQuestionCancelListener(this));

        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            contentEditText.setText(bundle.getString("KEY_QUESTION_EDIT_CONTENT"));
            if (bundle.getBoolean("KEY_QUESTION_CLEAR_DRAF")) {
                // Only the draft flag is cleared, so the restore block below skips the stored
                // draft even though its values remain.
                clearDraftCache();
            }
        }

        int last = PreferenceStore.getInstance().getInt("key_quest_last_question_grade_position", 0);
        categoryView.setLastPostion(last);
        categoryView.setIsGetGradeOnly(false);
        PreferenceStore preferenceStore = PreferenceStore.getInstance();
        // Restores the draft from the last exit; a stored grade or course of 0 leaves the category
        // tip unset.
        if (preferenceStore.getBoolean("cache_hd", false)) {
            grade = preferenceStore.getInt("cache_g", 0);
            course = preferenceStore.getInt("cache_s", 0);
            if (!(grade == 0 || course == 0)) {
                categoryView.setGradeCourseTip(grade - 1, course - 1);
            }
            contentEditText.setText(preferenceStore.getString("cache_c", ""));
            if (preferenceStore.getBoolean("cache_ph", false)) {
                // The photo is decoded from draftFilePath with 512 as the size argument and
                // replaces any bitmap already held.
                resultBitmap = AppUtils.decodeBitmap(draftFilePath, 512);
            }
        }
        // Clearing the flag right after reading means a draft is restored once; leaving without
        // saving again discards it.
        clearDraftCache();

        // Instance state is applied after the draft, so after recreation the saved text, grade,
        // course and pending-commit flag win over the draft.
        if (savedInstanceState != null) {
            contentEditText.setText(savedInstanceState.getString("QUESTION_EDIT_CONTENT"));
            grade = savedInstanceState.getInt("QUESTION_GRADE");
            course = savedInstanceState.getInt("QUESTION_COURSE");
            pendingCommit = savedInstanceState.getBoolean("ATUP_COMMIT");
            int backupGrade = grade;
            int backupSubject = course;
            if (!(backupGrade == 0 || backupSubject == 0)) {
                categoryView.setGradeCourseTip(grade - 1, course - 1);
            }
        }

        if (resultBitmap != null) {
            cameraButton.setImageBitmap(resultBitmap);
            hasPhoto = true;
        }

        // 系统图库的intent的入口
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();
        // Only ACTION_SEND with an image MIME type is handled; a load error is printed and leaves
        // the current bitmap in place.
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if (type.startsWith("image/")) {
                Uri data = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                Bitmap bit = null;
                if (data != null) {
                    try {
                        bit = MediaStore.Images.Media.getBitmap(this.getContentResolver(), data);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (bit != null) {
                        resultBitmap = bit;
                        cameraButton.setImageBitmap(resultBitmap);
                        AppUtils.showSoftInput(contentEditText);
                    }
                }
            }
        }

        // Opened with this extra, the screen shows a hint and goes straight to the photo picker.
        if (getIntent().getBooleanExtra("form_widget_to_camera", false)) {
            Toast.makeText(this, getResources().getString(R.string.take_photo_for_question), Toast.LENGTH_SHORT).show();
            setPendingText(getString(R.string.text_question_tips_on_crop));
            launchPhotoPicker();
        }

        getSwipeBackLayout().setSwipeFinishListener(new VipQuestionSwipeFinishListener(this));
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    @Override
    protected void onResume() {
        // The delayed runnable resumes the commit that was interrupted for login; the flag is
        // cleared at once so later resumes don't repeat it.
        if (pendingCommit && UserManager.getInstance().isLoggedIn()) {
            new Handler().postDelayed(new VipQuestionClickRunnable(this), 1000);
            pendingCommit = false;
        }
        // The count shows 0 until the query answers; logged-out users never get a query and keep
        // 0.
        kingCardText.setText(String.valueOf(0));
        if (!UserManager.getInstance().isLoggedIn()) {
            updateKingCard(false, 0);
        } else {
            XNetTag queryTiWenKaTag = new TipsXNetTag("queryTiWenKa", this);
            queryTiWenKaTag.setData(true);
            ObnotixApi.getTiwenKa(queryTiWenKaTag, this);
        }
        super.onResume();
    }

    /**
     * Toggles between the spinner and the count text; the text gets a leading space, so a count of
     * 3 shows as " 3".
     */
    private void updateKingCard(boolean isLoading, int count) {
        if (isLoading) {
            kingCardText.setVisibility(View.GONE);
            kingCardProgress.setVisibility(View.VISIBLE);
        } else {
            kingCardText.setVisibility(View.VISIBLE);
            kingCardProgress.setVisibility(View.GONE);
            kingCardText.setText(" " + count);
        }
    }

    @Override
    protected final void onPhotoSelected(Bitmap bitmap) {
        if (bitmap != null) {
            resultBitmap = bitmap;
            cameraButton.setImageBitmap(resultBitmap);
            hasPhoto = true;
        }
    }

    /**
     * Restores the default camera icon and resets both the bitmap and hasPhoto, so the next camera
     * tap starts a new pick.
     */
    private void clearPhoto() {
        cameraButton.setImageResource(R.drawable.selector_question_camera);
        resultBitmap = null;
        hasPhoto = false;
    }

    @Override
    public final void onToggle(boolean show) {
        if (show) {
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.question_half_gray_fade_in);
            anim.setFillAfter(true);
            titleHalfGrayView.startAnimation(anim);
            contentHalfGrayView.startAnimation(anim);

            titleHalfGrayView.setVisibility(View.VISIBLE);
            contentHalfGrayView.setVisibility(View.VISIBLE);
        } else {
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.question_half_gray_fade_out);
            anim.setFillAfter(true);
            titleHalfGrayView.startAnimation(anim);
            contentHalfGrayView.startAnimation(anim);
        }
    }

    @Override
    public final boolean canLoadMore() {
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("QUESTION_EDIT_CONTENT", contentEditText.getText().toString());
        outState.putInt("QUESTION_GRADE", grade);
        outState.putInt("QUESTION_COURSE", course);
        outState.putBoolean("ATUP_COMMIT", pendingCommit);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only this result code carries a grade and subject id, and data is read without a null
        // check in that case.
        if (resultCode == 0x4E21) {
            grade = data.getExtras().getInt("KEY_GRADE_ID");
            course = data.getExtras().getInt("KEY_SUBJECT_ID");
            categoryView.setGradeCourseTip(grade - 1, course - 1);
        }

        // The scroll runnable is posted for every result, not only for the grade pick.
        new Handler().postDelayed(new VipQuestionScrollRunnable(this), 500);

        super.onActivityResult(requestCode, resultCode, data);
    }

    public static void setClickEnabled(VIPQuestionActivity activity, boolean enable) {
        // Sets isResumed back to true, so onClick handles taps again.
        activity.isResumed = true;
    }

    public static ResizeLayout getResizeLayout(VIPQuestionActivity activity) {
        return activity.resizeLayout;
    }

    public static int getScrollOffset(VIPQuestionActivity activity) {
        return 0;
    }

    public static Button getCommitButton(VIPQuestionActivity activity) {
        return activity.commitButton;
    }

    public static EditText getContentEditText(VIPQuestionActivity activity) {
        return activity.contentEditText;
    }

    public static XNetTag getUploadTag(VIPQuestionActivity activity) {
        return activity.uploadTag;
    }

    @Override
    public void onClick(View v) {
        // isResumed is cleared when a commit starts and set again on any network failure, so taps
        // are ignored while a commit is in flight.
        if (!isResumed) {
            return;
        }
        switch (v.getId()) {
            case R.id.imageButton_question_camera:
                // With no photo the picker flow starts; with a photo, the bitmap goes through the
                // Core singleton to a detail screen opened with request code 9898.
                if (!hasPhoto) {
                    setPendingText(getString(R.string.text_question_tips_on_crop));
                    startPhotoFlow(1, true, true);
                } else {
                    Core.getInstance().setBitmap(resultBitmap);
                    Intent intent = new Intent(VIPQuestionActivity.this, ImageDetailAndDeleteActivity.class);
                    intent.putExtra("BITMAP", true);
                    intent.putExtra("IS_SHOW_CAMERA_PROMPT", true);
                    startActivityForResult(intent, 9898);
                }
                break;
            case R.id.button_question_commit:
                boolean needOpenGradeDialog = false;
                // Checks run in order: grade and course, then content, then login; each failed
                // check shows a message and stops the commit.
                if (grade == 0 || course == 0) {
                    needOpenGradeDialog = true;
                    Toast.makeText(this, getResources().getString(R.string.warning_grade_required), Toast.LENGTH_SHORT).show();
                    categoryView.openGradePopup();
                }

                if (needOpenGradeDialog) {
                    return;
                }
                boolean contentIsEmpty = false;
                // Content counts as empty only when the trimmed text is empty and there is no
                // photo; a photo alone is enough.
                if (TextUtils.isEmpty(AppUtils.trimText(contentEditText.getText().toString())) && resultBitmap == null) {
                    contentIsEmpty = true;
                    FileCache.showToast(VIPQuestionActivity.this, getResources().getString(R.string.warning_content_required),
                            Toast.LENGTH_SHORT);
                }
                if (contentIsEmpty) {
                    return;
                }
                boolean needLogin = false;
                if (!UserManager.getInstance().isLoggedIn()) {
                    // Marks the commit so onResume resumes it after the login screen returns.
                    pendingCommit = true;
                    needLogin = true;
                    Toast.makeText(this, getString(R.string.qustion_commit_need_login_hint), Toast.LENGTH_LONG).show();
                    AppUtils.startLogin(-1, Core.getInstance());
                    AppUtils.applyOpenTransition(this);
                }
                if (needLogin) {
                    return;
                }
                // The commit goes on in onSuccess, starting from the count check sent with this
                // tag.
                isResumed = false;
                loadingDialog.show();
                XNetTag queryTiWenKaTag = new TipsXNetTag("net_check_tiwenka_before_commit_question", this);
                queryTiWenKaTag.setData(true);
                ObnotixApi.getTiwenKa(queryTiWenKaTag, this);
                AppUtils.setSoftInputVisible(contentEditText, false);
                break;
            case R.id.button_question_back:
                confirmExit();
                break;
            case R.id.relativeLayout_question_king_card:
                if (!UserManager.getInstance().isLoggedIn()) {
                    AppUtils.startLogin(-1, Core.getInstance());
                } else {
                    openKingCardPage();
                }
                break;
        }
    }

    /**
     * Logs two analytics events, then opens app page 14.
     */
    private void openKingCardPage() {
        Analytics.onEvent(VIPQuestionActivity.this, "1407", "");
        Analytics.onEvent(VIPQuestionActivity.this, "1410", "");
        AppUtils.openPage(VIPQuestionActivity.this, 14);
    }

    private void confirmExit() {
        // Untrimmed text is checked here, so whitespace-only content brings up the save-draft
        // dialog, though commit treats it as empty.
        if (TextUtils.isEmpty(contentEditText.getText().toString()) && resultBitmap == null) {
            clearDraftCache();
            finish();
        } else {
            saveDraftDialog.dialog.show();
        }
    }

    /**
     * Writes the flag, grade, course, text and photo flag; the bitmap itself goes to draftFilePath
     * at quality 100, and onCreate decodes it from there.
     */
    public static void saveDraft(VIPQuestionActivity activity) {
        PreferenceStore preferenceStore = PreferenceStore.getInstance();
        preferenceStore.putBoolean("cache_hd", true);
        preferenceStore.putInt("cache_g", activity.grade);
        preferenceStore.putInt("cache_s", activity.course);
        preferenceStore.putString("cache_c", String.valueOf(activity.contentEditText.getText()));
        preferenceStore.putBoolean("cache_ph", activity.resultBitmap != null);
        if (activity.resultBitmap != null) {
            AppUtils.saveBitmap(activity.resultBitmap, activity.draftFilePath, 100);
        }
    }

    public static void resetDraftCache(VIPQuestionActivity activity) {
        clearDraftCache();
    }

    /**
     * Only the flag is reset; the stored values stay but are ignored while it is false.
     */
    private static void clearDraftCache() {
        PreferenceStore preferenceStore = PreferenceStore.getInstance();
        preferenceStore.putBoolean("cache_hd", false);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        AppUtils.setSoftInputVisible(contentEditText, false);
        return true;
    }

    @Override
    public final void clearBitmap() {
        clearPhoto();
    }

    @Override
    public final Bitmap getBitmap() {
        return resultBitmap;
    }

    @Override
    public final void setBitmap(Bitmap bitmap) {
        // Unlike onPhotoSelected, this shows the bitmap and the keyboard but does not change
        // hasPhoto.
        resultBitmap = bitmap;
        cameraButton.setImageBitmap(resultBitmap);
        AppUtils.showSoftInput(contentEditText);
    }

    private void commitQuestion(final String picUrl) {
        // An empty picUrl means a text-only question; the 1 passed after course is sent as given.
        XNetTag addQuestionTag = new TipsXNetTag("addVipWenTi", this);
        addQuestionTag.setData(true);
        ObnotixApi.addVipQuestion(addQuestionTag, contentEditText.getText().toString(), picUrl, grade, course, 1, this);
    }

    @Override
    public final void onSuccess(XNetTag request, String from, NetResponse result) {
        // A tag whose data is FALSE is ignored, so a reply can be dropped by flipping its tag;
        // every tag made here starts with true.
        if (request.getData().equals(Boolean.FALSE)) {
            return;
        }
        // Stage after the upload: the returned URL is cached with the bitmap and sent with the
        // question, and the dialog can't be cancelled from here on.
        if ("NET_SERVICE_UPLOAD_IMAGE".equals(request.getName())) {
            final String imgUrl = ((UploadImageBean) result).value.picUrl;

            uploadTag = new TipsXNetTag("NET_SERVICE_ADD_QUESTION", this);
            uploadTag.setData(true);

            loadingDialog.setMessage(getResources().getString(R.string.text_waiting_commit_question));
            loadingDialog.setCancelable(false);

            AppUtils.cacheImage(resultBitmap, imgUrl);

            commitQuestion(imgUrl);

            Analytics.onEvent(this, "2001", "");

        } else if ("addVipWenTi".equals(request.getName())) {
            // On success the draft, text and photo are cleared before opening the answer screen
            // with the new question id and finishing.
            if (result instanceof VipQBean) {
                final String id = ((VipQBean) result).value.wenTiId;
                clearDraftCache();
                contentEditText.setText(null);

                loadingDialog.dismiss();
                clearPhoto();

                Intent intent = new Intent(getApplicationContext(), VIPAnswerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("KEY_QUESTION_ID", id);
                intent.putExtras(bundle);
                startActivity(intent);
                AppUtils.applyOpenTransition(this);
                finish();
                Notifier.getInstance().postEvent(new EventMessage(4));
            }

        } else if ("queryTiWenKa".equals(request.getName())) {
            if (result instanceof TiwenKaBean) {
                updateKingCard(false, ((TiwenKaBean) result).value.tiWenKaCount);
            }
        } else if ("net_check_tiwenka_before_commit_question".equals(request.getName())) {
            TiwenKaBean tiwenKaBean = (TiwenKaBean) result;
            updateKingCard(false, tiwenKaBean.value.tiWenKaCount);
            // A positive count lets the commit go on, with an image upload first when a photo is
            // set; a count of 0 closes the dialog and opens the page from openKingCardPage.
            if (tiwenKaBean.value.tiWenKaCount > 0) {
                if (resultBitmap != null) {
                    Analytics.onEvent(this, "1402", "");
                    uploadTag = new TipsXNetTag("NET_SERVICE_UPLOAD_IMAGE", this);
                    uploadTag.setData(true);

                    loadingDialog.setMessage(getResources().getString(R.string.text_waiting_upload_image));
                    loadingDialog.setCancelable(true);
                    ObnotixApi.uploadImage(uploadTag, resultBitmap, this);
                } else {
                    commitQuestion("");
                }
            } else {
                loadingDialog.dismiss();
                openKingCardPage();
            }
        }
    }

    @Override
    public final void onFinish(XNetTag request) {
    }

    @Override
    public final void onStart(XNetTag request) {
        // Only the screen-load query shows the spinner; the pre-commit check keeps the loading
        // dialog.
        String name = request.getName();
        if ("queryTiWenKa".equals(name)) {
            updateKingCard(true, 0);
        }
    }

    @Override
    public final void onFailure(XNetTag request, Throwable t) {
        // Any failure makes the screen clickable again and closes the loading dialog.
        isResumed = true;

        loadingDialog.dismiss();
        // Both count queries are retried after 5 seconds with a new tag of the same name while the
        // user is logged in; logged out, the count just shows 0.
        if ("queryTiWenKa".equals(request.getName()) || "net_check_tiwenka_before_commit_question".equals(request.getName())) {
            if (!UserManager.getInstance().isLoggedIn()) {
                updateKingCard(false, 0);
            } else {
                // 重试
                XNetTag queryTiWenKaTag = new XNetTag(request.getName());
                queryTiWenKaTag.setData(true);
                handler.postDelayed(new VipQuestionTagRunnable(this, queryTiWenKaTag), 5000);
            }
        } else if ("addVipWenTi".equals(request.getName())) {
            ResultException error = (ResultException) t;
            // Error code -6 from adding the question opens the same page as a count of 0.
            if (error.getCode() == -6) {
                openKingCardPage();
            }
        }
    }

    @Override
    public final void onRequest(XNetTag request, HttpUriRequest httpUriRequest) {
    }

    @Override
    public final void onHide() {
        contentEditText.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(contentEditText.getWindowToken(), 0);
    }

    @Override
    public final void onPageChanged(int gradePosition, int coursePosition) {
    }

    @Override
    public final void onSelect(int position) {
        // Positions from CategoryView are 0-based; position 2 stores grade 3, and the raw position
        // is saved to preselect it next time.
        grade = position + 1;
        PreferenceStore.getInstance().putInt("key_quest_last_question_grade_position", position);
    }

    @Override
    public final void onDeselect(int position) {
        // The deselect callback sets course, with the same +1 shift as grade.
        course = position + 1;
    }

}
