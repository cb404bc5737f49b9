/*
 * Lets a user write a circle topic with optional text and one image, pick a block and grade, and
 * post it. onCreate builds the starting state from three sources in order: an image shared through
 * ACTION_SEND, a saved draft, then saved instance state. onDestroy writes any unsent text or image
 * back as the draft. onClick validates the post and then either sends the topic directly or
 * uploads the image first, in which case onSuccess sends the topic with the returned picture URL.
 * isResumed gates clicks while a request runs, and pendingCommit carries a post across a login
 * detour, which onResume then resumes.
 */
package com.jalsania.obnotix.circle;

import android.content.Context;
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
import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.category.CategoryView;
import com.jalsania.obnotix.circle.detail.CircleDetailActivity;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.imagedetail.ImageDetailAndDeleteActivity;
import com.jalsania.obnotix.network.entity.SendTopicBean;
import com.jalsania.obnotix.network.entity.UploadImageBean;
import com.jalsania.obnotix.util.photo.PhotoActivity;
import com.ccxz.dadsa.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.client.methods.HttpUriRequest;

import unnamed.FileCache;
import unnamed.PreferenceStore;
import unnamed.BitmapHolder;
import unnamed.LoadingDialog2;
import unnamed.AppUtils;
import unnamed.NetResponse;
import unnamed.XNetListener;
import unnamed.CategoryPopupListener;
import unnamed.PerformSendClickRunnable;
import unnamed.SendCancelListener;
import unnamed.LengthFilter;
import unnamed.UserManager;
import unnamed.ErrorReporter;
import unnamed.TipsXNetTag;
import unnamed.GradeManager;
import unnamed.ObnotixApi;

/**
 * 发帖界面
 */
public class SendCircleActivity extends PhotoActivity implements View.OnClickListener,
        View.OnTouchListener, XNetListener, CategoryPopupListener, BitmapHolder {

    /**启动相册*/
    private ImageButton cameraButton;
    private Button backButton;
    private Button commitButton;
    private EditText contentEdit;
    /**
     * Set when an image is attached in onCreate or onPhotoSelected. It decides whether the camera
     * button picks a new image or opens the view/delete screen.
     */
    private boolean hasPhoto = false;
    /**分类选择器*/
    private CategoryView categoryView;
    /**半透明遮罩*/
    private View titleHalfGray;
    private View contentHalfGray;
    /**加载对话框*/
    private LoadingDialog2 loadingDialog;
    /**
     * Tag of the request in flight. After a successful upload it is replaced with a send-topic
     * tag.
     */
    private XNetTag netTag;
    
    /**
     * A 1-based block index set by onItemSelected, where 0 means no block is chosen. onClick
     * rejects 0 while the category view is visible, and sends use tabTypes[blockId - 1].
     */
    private int blockId;
    /**
     * A 1-based grade set by onTabSelected, or 0 when no grade is chosen.
     */
    private int gradeId;
    
    /**草稿箱路径*/
    private String draftPath;
    /**草稿箱存值Key*/
    private String draftContentKey;
    private String draftPhotoKey;
    private String draftFlagKey;
    /**
     * 发贴时未登录则跳转至登录页面，登录成功返回后重新提交
     */
    private boolean pendingCommit = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_topic);
        backButton = (Button) findViewById(R.id.button_question_back);
        commitButton = (Button) findViewById(R.id.button_question_commit);
        cameraButton = (ImageButton) findViewById(R.id.imageButton_question_camera);
        contentEdit = (EditText) findViewById(R.id.editText_question_content);
        titleHalfGray = findViewById(R.id.view_question_title_half_gray);
        contentHalfGray = findViewById(R.id.view_question_content_half_gray);
        categoryView = (CategoryView) findViewById(R.id.categoryView_quesion);
        contentEdit.clearFocus();
        // Text input is capped at 2000 characters by LengthFilter.
        contentEdit.setFilters(new InputFilter[] { new LengthFilter(2000) });
        backButton.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        categoryView.setCategoryViewListener(this);
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();
        // 获取分享的图片
        if(Intent.ACTION_SEND.equals(action) && type != null && type.startsWith("image/")){
            Uri uri = (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM);
            if(uri != null){
                Bitmap bitmap = null;
                try {
                    // A failed decode leaves bitmap null and only prints the stack trace, so the
                    // screen opens without an image.
                    bitmap = MediaStore.Images.Media.getBitmap(SendCircleActivity.this.getContentResolver(), uri);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if(bitmap != null){
                    resultBitmap = bitmap;
                    cameraButton.setImageBitmap(resultBitmap);
                    AppUtils.setSoftInputVisible(contentEdit, false);
                }
            }
        }
        
        loadingDialog = new LoadingDialog2(this);
        loadingDialog.setCancelable(true);
        // The dialog is cancelable during image upload but not during the topic send, which
        // onClick and onSuccess switch as each step starts.
        loadingDialog.setOnCancelListener(new SendCancelListener(this));
        // 设定帖子内容
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
        	contentEdit.setText(bundle.getString("KEY_QUESTION_EDIT_CONTENT"));
        }
        // 草稿箱路径,键值设定
        File pictureLocation = AppUtils.getStorageDir(this, "DCIM/Camera");
        // The same path is read back below for a draft image and written by onDestroy.
        draftPath = pictureLocation.toString() + "draft_topic.data";
        draftFlagKey = "has_topic_draft_%d";
        draftPhotoKey = "has_topic_draft_photo_%d";
        draftContentKey = "topic_draft_content_%d";
        // 草稿箱取得设定
        PreferenceStore preference = PreferenceStore.getInstance();
        boolean hasDraft = preference.getBoolean(draftFlagKey, false);
        // A shared image takes priority, so the draft is restored only when no image arrived. Its
        // image is decoded from draftPath with 512 as the size argument.
        if (hasDraft && resultBitmap == null) {
            blockId = preference.getInt("topic_draft_block_id", 0);
            gradeId = preference.getInt("topic_draft_grade_id", 0);
            contentEdit.setText(preference.getString(draftContentKey, ""));
            boolean hasDraftImage = preference.getBoolean(draftPhotoKey, false);
            if (hasDraftImage) {
            	resultBitmap = AppUtils.decodeBitmap(draftPath, 512);
            }
        }
        // 草稿箱设定
        PreferenceStore.getInstance().putBoolean(draftFlagKey, false);
        
        // Runs before the saved-state restore below, so the initial category uses the draft's
        // block and grade rather than the saved grade.
        initCategoryView();
        // Saved state overrides the draft text and grade, and it restores pendingCommit across
        // recreation, such as a return from the login screen.
        if (savedInstanceState != null) {
        	contentEdit.setText(savedInstanceState
                    .getString("QUESTION_EDIT_CONTENT"));
            gradeId = savedInstanceState.getInt("QUESTION_GRADE", gradeId);
            pendingCommit = savedInstanceState.getBoolean("ATUP_COMMIT");
        }
        
        // Marks an image from either the shared intent or the draft as attached.
        if (resultBitmap != null) {
            cameraButton.setImageBitmap(resultBitmap);
            hasPhoto = true;
        }
    }
    
    @Override
    protected void onResume() {
        // When the user returns logged in, a pending post is retried once: the flag is cleared and
        // PerformSendClickRunnable runs 1000 ms later.
        if(pendingCommit && UserManager.getInstance().isLoggedIn()) {
            new Handler().postDelayed(new PerformSendClickRunnable(this), 1000);
            pendingCommit = false;
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        contentEdit.clearFocus();
        super.onPause();
    }

    private void initCategoryView() {
        String[] titles = getResources().getStringArray(R.array.text_circle_titles);
        String[] gradeNames = GradeManager.getInstance().getGradeNames();
        categoryView.setFirstStrings(titles);
        ArrayList<String> gradeList = new ArrayList<String>();
        for (String grade : gradeNames) {
            gradeList.add(grade);
        }
        @SuppressWarnings("unchecked")
        ArrayList<String>[] gradeArrays = new ArrayList[titles.length];
        gradeArrays[3] = gradeList;
        categoryView.setSecondStringLists(gradeArrays);
        categoryView.setTextViewDescription(getResources().getString(R.string.circle_block_required));
        if( blockId != 0){
            // Converts the 1-based ids to the view's 0-based indices. For example, blockId 4 and
            // gradeId 2 become (3, 1), and gradeId 0 gives -1 for the second index.
            categoryView.setInitialCategory(blockId - 1, gradeId - 1);
        }
    }

    private void clearPhoto() {
        cameraButton.setImageResource(R.drawable.selector_question_camera);
        resultBitmap = null;
        hasPhoto = false;
    }
    
    @Override
    public void onClick(View v) {
    	// isResumed is cleared just before a request starts and set again by onFailure or
    	// enableSubmit, so taps are ignored while a post is in flight.
    	if (!isResumed) {
    		return;
    	}
        switch (v.getId()) {
        case R.id.button_question_back:
            finish();
            break;
        // 发送按钮
        case R.id.button_question_commit:
            // The checks run in order and the first failure skips the rest: block, then content or
            // image, then login, then minimum text length.
            boolean hasError = false;
            // 校验是否已选择分类
            if (categoryView.getVisibility() == View.VISIBLE) {
                if (blockId == 0 ) {
                    Toast.makeText(this, getResources().getString( R.string.circle_block_required),
                            Toast.LENGTH_SHORT).show();
                    hasError = true;
                    CategoryView.showPopup(categoryView);
                }
            }
            // 校验输入(空本文且无图片)
            if (!hasError) {
                String content = contentEdit.getText().toString();
                // Text counts only if it is non-empty after AppUtils.trimText, and an image alone
                // is enough to pass.
                if (TextUtils.isEmpty(AppUtils.trimText(content)) && resultBitmap == null) {
                    FileCache.showToast(this, getResources().getString(R.string.warning_content_required), 
                            Toast.LENGTH_SHORT);
                    hasError = true;
                }
            }
            // 需要登录
            if (!hasError) {
                if (!UserManager.getInstance().isLoggedIn()) {
                    hasError = true;
                    // onResume resends once the user comes back logged in, and onSaveInstanceState
                    // keeps this flag if the activity is recreated.
                    pendingCommit = true;
                    Toast.makeText(this, this.getString(R.string.send_topic_need_login_hint),
                            Toast.LENGTH_LONG).show();
                    AppUtils.startLogin(-1, Core.getInstance());
                    AppUtils.applyOpenTransition(this);
                }
            }
            // 提交帖子
            if (!hasError) {
                // A text-only post needs at least 5 characters, counted without trimming. For
                // example, "abcd" is rejected, while any text passes when an image is attached.
                if(resultBitmap == null && contentEdit.getText().toString().length() < 5){
                    Toast.makeText(this, this.getString(R.string.qustion_text_only_length_limit, 5), Toast.LENGTH_LONG).show();
                    break;
                }
                isResumed = false;
                loadingDialog.show();
                // A post with an image takes two steps. The image is uploaded first, and the topic
                // is sent from onSuccess with the returned picUrl.
                if (resultBitmap != null) {// 选择了照片，先上传照片
                    netTag = new TipsXNetTag("NET_SERVICE_UPLOAD_IMAGE", this);
                    netTag.setData(true);
                    loadingDialog.setMessage(getResources().getString(R.string.text_waiting_upload_image));
                    loadingDialog.setCancelable(true);
                    ObnotixApi.uploadImageType9((TipsXNetTag) netTag, resultBitmap, this);
                } else {// 只上传文本内容
                    netTag = new TipsXNetTag("NET_SERVICE_SEND_TOPIC", this);
                    netTag.setData(true);
                    loadingDialog.setMessage(getResources().getString(R.string.waiting_commit_topic));
                    loadingDialog.setCancelable(false);
                    // blockId is 1-based, so block 1 maps to tabTypes[0]. The text goes as typed
                    // and the image argument is null.
                    ObnotixApi.sendTopic((TipsXNetTag) netTag, CircleActivity.tabTypes[ blockId - 1], gradeId, 
                            null, contentEdit.getText().toString(), null, this);
                }
                AppUtils.setSoftInputVisible(contentEdit, false);
            }
            break;
        case R.id.imageButton_question_camera:
            // 当没有图片的时候选择图片
            if (!hasPhoto) {
            	startPhotoFlow(1, false, false);
            } else {// 当已经有图片则进入查看消除界面
                Core core = Core.getInstance();
                core.setBitmap(resultBitmap);
                Intent intent = new Intent(this, ImageDetailAndDeleteActivity.class);
                intent.putExtra("BITMAP", true);
                // Request code 9898 opens the view/delete screen for an image already attached.
                // Deletion comes back through clearBitmap, which clears the photo.
                startActivityForResult(intent, 9898);
            }
            break;
        }
    }

    @Override
    public boolean onTouch(View source, MotionEvent arg1) {
        // Every touch on a view registered with this listener hides the keyboard and is consumed
        // by returning true.
        AppUtils.setSoftInputVisible(contentEdit, false);
        switch (source.getId()) {
        case R.id.view_question_content_all_half_gray:

            break;
        }
        return true;
    }
    @Override
    protected final void onPhotoSelected(Bitmap bitmap) {
        // A null result from the photo flow leaves the current image as it was.
        if (bitmap != null) {
            resultBitmap = bitmap;
            cameraButton.setImageBitmap(resultBitmap);
            hasPhoto = true;
        }
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the text, grade and pendingCommit go into the bundle, while the image and block are
        // left out.
        outState.putString("QUESTION_EDIT_CONTENT", contentEdit.getText().toString());
        outState.putInt("QUESTION_GRADE", gradeId);
        outState.putBoolean("ATUP_COMMIT", pendingCommit);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onFailure(XNetTag tag, Throwable error) {
        // Clicks are re-enabled and the dialog closed for either request. Only a failed topic send
        // is reported, with code 9018.
        isResumed = true;
        loadingDialog.dismiss();
        if ("NET_SERVICE_SEND_TOPIC".equals(tag.getName())) {
            ErrorReporter.report(error, "9018", "");
        }
    }
    @Override
    public final void onSuccess(XNetTag tag, String info, NetResponse response) {
        // A tag whose data is false is ignored, and every tag this activity creates sets its data
        // to true.
        if (tag.getData().equals(false)) {
            return;
        }
        if ("NET_SERVICE_SEND_TOPIC".equals(tag.getName())) {
            SendTopicBean bean = (SendTopicBean) response;
            // Clearing the text and image before finish leaves onDestroy nothing to save, so a
            // posted topic is not kept as a draft.
            contentEdit.setText(null);
            loadingDialog.dismiss();
            clearPhoto();
            Intent intent = new Intent(this, CircleDetailActivity.class);
            // The id returned by the server opens the new topic's detail screen.
            intent.putExtra("key_circle_id", bean.value);
            startActivity(intent);
            finish();
        } else if( "NET_SERVICE_UPLOAD_IMAGE".equals(tag.getName())){
            UploadImageBean imageBean = (UploadImageBean)response;
            // The uploaded image's picUrl becomes both the key for the local image cache and the
            // image argument of the topic send.
            String imageKey = imageBean.value.picUrl;
            netTag = new TipsXNetTag("NET_SERVICE_SEND_TOPIC", this);
            netTag.setData(true);
            loadingDialog.setMessage(getResources().getString(R.string.waiting_commit_topic));
            // Cancel is disabled from this point, the same as on the text-only send path.
            loadingDialog.setCancelable(false);
            // 图片存入缓存
            AppUtils.cacheImage(resultBitmap, imageKey);
            ObnotixApi.sendTopic((TipsXNetTag) netTag, CircleActivity.tabTypes[ blockId - 1], gradeId, 
                    null, contentEdit.getText().toString(), imageKey, this);
        }
    }

    @Override
    public final void onFinish(XNetTag tag) {}

    @Override
    public final void onStart(XNetTag tag) {}

    @Override
    public final void onRequest(XNetTag tag, HttpUriRequest request) {}

    @Override
    protected void onDestroy() {
        // Runs on every destroy, including after back or finish. Non-empty text or an image is
        // saved as the draft with its block and grade. With neither, the flag stays false after
        // onCreate cleared it, so no draft is restored next time.
        String content = contentEdit.getText().toString();
        // 当用户输入文字或者图片时
        if (!TextUtils.isEmpty(content) || resultBitmap != null) {
            PreferenceStore preference = PreferenceStore.getInstance();
            preference.putBoolean(draftFlagKey, true);
            preference.putString(draftContentKey, String.valueOf(contentEdit.getText()));
            preference.putBoolean(draftPhotoKey, resultBitmap != null);
            preference.putInt("topic_draft_block_id", blockId);
            preference.putInt("topic_draft_grade_id", gradeId);
            // 当图片不为空时，将其存入硬盘
            if (resultBitmap != null) {
                // Written at quality 100 to the same path onCreate decodes a draft image from.
                AppUtils.saveBitmap(resultBitmap, draftPath, 100);
            }
        }
        super.onDestroy();
    }

    @Override
    public final void onItemSelected(int index) {
        // Shifts the 0-based menu index to a 1-based blockId, so 0 can stand for no selection.
        blockId = index + 1;
    }
    
    @Override
    public final void onTabSelected(int position) {
        // Applies the same 0-to-1-based shift to the grade.
        gradeId = position + 1;
    }

    @Override
    public final void onDismiss() {
        // 清除输入框焦点
        contentEdit.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
        
        // Both gray masks fade in and are made visible, and fill-after holds the final frame of
        // the animation.
        Animation fadeInAnimation = AnimationUtils
                .loadAnimation(this, R.anim.question_half_gray_fade_in);
        fadeInAnimation.setFillAfter(true);
        titleHalfGray.startAnimation(fadeInAnimation);
        contentHalfGray.startAnimation(fadeInAnimation);
        titleHalfGray.setVisibility(View.VISIBLE);
        contentHalfGray.setVisibility(View.VISIBLE);
    }
    
    @Override
    public final void onShow() {
        // Fades both masks out without changing their visibility, and fill-after keeps the faded
        // end state.
        Animation fadeOutAnimation = AnimationUtils
                .loadAnimation(this, R.anim.question_half_gray_fade_out);
        fadeOutAnimation.setFillAfter(true);
        titleHalfGray.startAnimation(fadeOutAnimation);
        contentHalfGray.startAnimation(fadeOutAnimation);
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
        // Shows the bitmap on the camera button and hides the keyboard, leaving hasPhoto as it is.
        resultBitmap = bitmap;
        cameraButton.setImageBitmap(resultBitmap);
        AppUtils.setSoftInputVisible(contentEdit, false);
    }

    public static void enableSubmit(SendCircleActivity activity, boolean enable) {
        // Lets onClick accept clicks again after a request was started.
        activity.isResumed = true;
    }

    /**
     * Exposes the commit button and the current request tag to code outside the activity.
     */
    public static Button getCommitButton(SendCircleActivity activity) {
        return activity.commitButton;
    }

    public static XNetTag getNetTag(SendCircleActivity activity) {
        return activity.netTag;
    }
}
