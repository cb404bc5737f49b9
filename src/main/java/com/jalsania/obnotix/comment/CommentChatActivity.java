/*
 * Hosts a comment conversation on one answer. It reads an answer id and question id from the
 * launching intent or from saved state, has the ChatView load that content, and turns what the
 * user composes in the InputView (text, a picked photo, recorded audio) into Chat objects appended
 * to the ChatView. Public static methods that take the activity as their first argument read or
 * change its private fields and drive the guide animator, the title and the adopt and super-card
 * buttons. Sending requires a logged-in user, and the observer and answer listener registered in
 * onCreate are removed in onDestroy.
 */
package com.jalsania.obnotix.comment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.input.InputView;
import com.jalsania.obnotix.network.entity.Answer;
import com.jalsania.obnotix.network.entity.Chat;
import com.jalsania.obnotix.network.entity.Question;
import com.jalsania.obnotix.util.photo.PhotoActivity;
import com.jalsania.obnotix.util.widget.ResizeLayout;
import com.ccxz.dadsa.R;

import java.util.Observer;

import unnamed.AdoptAnswerListener;
import unnamed.AdoptGuidePopup;
import unnamed.AdoptGuidePrefs;
import unnamed.AdoptGuideShowTask;
import unnamed.AnswerCallback;
import unnamed.AnswerDeletedListener;
import unnamed.AppUtils;
import unnamed.BackButtonListener;
import unnamed.BindPhoneChecker;
import unnamed.CommentChatInputCallback;
import unnamed.CommentChatObserver;
import unnamed.CommentChatPresenter;
import unnamed.CommentGestureListener;
import unnamed.CommentMoreClickListener;
import unnamed.CommentScrollListener;
import unnamed.CommentTouchHideListener;
import unnamed.EvaluateGuideAnimator;
import unnamed.ExitConfirmCallback;
import unnamed.FileCache;
import unnamed.InputSendCallback;
import unnamed.InputTextWatcher;
import unnamed.KeyboardStateCallback;
import unnamed.ListenerRegistry;
import unnamed.Notifier;
import unnamed.ResetInputRunnable;
import unnamed.UserManager;

public class CommentChatActivity extends PhotoActivity {
    private ChatView chatView;
    private Button backButton;
    private Button adoptButton;
    private TextView titleView;
    private ImageButton superCardButton;
    /**
     * Set when a photo arrives in onPhotoSelected; cleared through clearCameraPhoto.
     */
    private boolean hasCameraPhoto;
    private InputView inputView;
    private EvaluateGuideView evaluateGuideView;
    private ResizeLayout resizeLayout;
    /**
     * Counter stamped on each Chat this activity sends, starting from 0.
     */
    private int sendId = 0;
    /**
     * Ids of the answer and question being shown; onCreate takes them from intent extras or saved
     * state, and onSaveInstanceState writes them back.
     */
    private int answerId;
    private String questionId;
    private String recommendId;
    private String recUserId;
    private String recUserName;
    /**
     * Hint captured from the input view in onCreate and put back after every successful send.
     */
    private CharSequence inputHint;
    private Observer observer;
    private AnswerCallback answerCallback;
    /**
     * True while a send was refused because the user was not logged in; onResume uses it to reset
     * the input once login has happened.
     */
    private boolean pendingLogin;
    private Handler handler;
    private EvaluateGuideAnimator guideAnimator;
    private Answer answer;
    private Question question;
    /**
     * When true, maybeStartGuide will not show the guide and stopGuideIfLocked hides it.
     */
    private boolean locked;
    private GestureDetector gestureDetector;

    public static void openPhotoPicker(CommentChatActivity commentChatActivity, int position, Boolean post, Boolean show) {
        commentChatActivity.startPhotoFlow(1, post, show);
    }

    public static void clearPhoto(CommentChatActivity commentChatActivity, Bitmap bm) {
        commentChatActivity.resultBitmap = null;
    }

    public static int getAnswerId(CommentChatActivity commentChatActivity) {
        return commentChatActivity.answerId;
    }

    public static void clearPendingLogin(CommentChatActivity commentChatActivity, boolean success) {
        commentChatActivity.pendingLogin = false;
    }

    public static void clearCameraPhoto(CommentChatActivity commentChatActivity, boolean success) {
        commentChatActivity.hasCameraPhoto = false;
    }

    public static boolean hasCameraPhoto(CommentChatActivity commentChatActivity) {
        return commentChatActivity.hasCameraPhoto;
    }

    public static void setLocked(CommentChatActivity commentChatActivity, boolean status) {
        commentChatActivity.locked = status;
    }

    public static boolean isLocked(CommentChatActivity commentChatActivity) {
        return commentChatActivity.locked;
    }

    public static void clearRecUserName(CommentChatActivity commentChatActivity, String userName) {
        commentChatActivity.recUserName = null;
    }

    public static void clearRecUserId(CommentChatActivity commentChatActivity, String userId) {
        commentChatActivity.recUserId = null;
    }

    public static void clearRecommendId(CommentChatActivity commentChatActivity, String recommendId) {
        commentChatActivity.recommendId = null;
    }

    public static void setAnswer(CommentChatActivity commentChatActivity, Answer answer) {
        commentChatActivity.answer = answer;
    }

    public static Answer getAnswer(CommentChatActivity commentChatActivity) {
        return commentChatActivity.answer;
    }

    public static Question getQuestion(CommentChatActivity commentChatActivity) {
        return commentChatActivity.question;
    }

    public static void setQuestion(CommentChatActivity commentChatActivity, Question question) {
        commentChatActivity.question = question;
    }

    public static Button getAdoptButton(CommentChatActivity commentChatActivity) {
        return commentChatActivity.adoptButton;
    }

    public static ImageButton getSuperCardButton(CommentChatActivity commentChatActivity) {
        return commentChatActivity.superCardButton;
    }

    public static InputView getInputView(CommentChatActivity commentChatActivity) {
        return commentChatActivity.inputView;
    }

    public static EvaluateGuideView getEvaluateGuideView(CommentChatActivity commentChatActivity) {
        return commentChatActivity.evaluateGuideView;
    }

    public static Handler getHandler(CommentChatActivity commentChatActivity) {
        return commentChatActivity.handler;
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_comment_chat);

        chatView = (ChatView) findViewById(R.id.chatView_comment);
        backButton = (Button) findViewById(R.id.button_comment_back);
        adoptButton = (Button) findViewById(R.id.button_comment_adopt);
        titleView = (TextView) findViewById(R.id.textView_comment_title);
        superCardButton = (ImageButton) findViewById(R.id.imageButton_comment_super_card);
        inputView = (InputView) findViewById(R.id.inputView_commment);
        evaluateGuideView = (EvaluateGuideView) findViewById(R.id.evaluteGuideView);
        resizeLayout = (ResizeLayout) findViewById(R.id.resizeLayout_comment);
        backButton.setOnClickListener(new BackButtonListener(this));
        evaluateGuideView.setOnCommentItemClickListener(new InputSendCallback(this));
        resizeLayout.setOnResizeListener(new CommentScrollListener(this));
        inputView.addTextWatcher(new InputTextWatcher(this));
        resizeLayout.setOnTouchListener(new CommentTouchHideListener(this));
        chatView.setOnDispatchTouchEventListener(new KeyboardStateCallback(this));
        inputView.setEditTextClickListener(new BindPhoneChecker(this));

        // Saved state is read first, then the intent extras are read if present. Because the two
        // use different keys, extras always replace the restored ids, and an extras bundle lacking
        // KEY_ANSWER_ID or KEY_QUESTION_ID yields 0 and null.
        if (bundle != null) {
            questionId = bundle.getString("QUESTION_ID_KEY");
            answerId = bundle.getInt("ANSWER_ID_KEY");
            backButton.setText(bundle.getString("KEY_TITLE_BUTTON_BACK_TEXT"));
        } else {
            backButton.setText(getIntent().getStringExtra("KEY_TITLE_BUTTON_BACK_TEXT"));
        }

        Bundle bundle2 = getIntent().getExtras();
        // The presenter is attached before loadContent, so the chat view already has its callback
        // when loading starts.
        chatView.setCallback(new CommentChatPresenter(this));
        if (bundle2 != null) {
            answerId = bundle2.getInt("KEY_ANSWER_ID");
            questionId = bundle2.getString("KEY_QUESTION_ID");
            chatView.loadContent(answerId, questionId);
        }

        inputView.setButtonSendText(R.string.text_comment);
        inputView.setInputCallback(new CommentChatInputCallback(this));
        guideAnimator = new EvaluateGuideAnimator(evaluateGuideView);
        pendingLogin = false;
        handler = new Handler();
        gestureDetector = new GestureDetector(this, new CommentGestureListener(this));
        inputHint = inputView.getHint();
        // Both registrations below are paired with removeObserver and removeAnswerListener in
        // onDestroy.
        observer = new CommentChatObserver(this);
        Notifier.getInstance();
        Notifier.addObserver(observer);
        answerCallback = new AnswerDeletedListener(this);
        FileCache.addAnswerListener(answerCallback);
    }

    /**
     * Shows the guide only when the current user owns the question and the activity is not locked.
     * With no question loaded, isQuestionOwner is false, so nothing shows.
     */
    public static void maybeStartGuide(CommentChatActivity commentChatActivity) {
        if (commentChatActivity.isQuestionOwner() && !commentChatActivity.locked) {
            commentChatActivity.guideAnimator.show();
        }
    }

    public static void stopGuide(CommentChatActivity commentChatActivity) {
        commentChatActivity.guideAnimator.hide();
    }

    public static void startGuide(CommentChatActivity commentChatActivity) {
        commentChatActivity.guideAnimator.show();
    }

    /**
     * pauseGuide and resumeGuide call the animator's immediate variants, showImmediately and
     * hideImmediately, rather than show and hide.
     */
    public static void pauseGuide(CommentChatActivity commentChatActivity) {
        commentChatActivity.guideAnimator.showImmediately();
    }

    public static void resumeGuide(CommentChatActivity commentChatActivity) {
        commentChatActivity.guideAnimator.hideImmediately();
    }

    /**
     * Compares the logged-in user's uId with the question author's uId, and returns false until a
     * question has been set.
     */
    private boolean isQuestionOwner() {
        if (question == null) {
            return false;
        }
        boolean rtn = UserManager.getInstance().getUser().uId.equals(question.uId);
        return rtn;
    }

    @Override
    protected void onResume() {
        // If a send was refused for lack of login and the user is now logged in,
        // ResetInputRunnable is scheduled one second later on a new Handler bound to the main
        // thread.
        if (pendingLogin && UserManager.getInstance().isLoggedIn()) {
            new Handler().postDelayed(new ResetInputRunnable(this), 1000);
        }
        super.onResume();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every event goes to the gesture detector first, and its result is ignored. The event
        // still takes the normal dispatch path, so child views keep receiving touches.
        gestureDetector.onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    public static void stopGuideIfLocked(CommentChatActivity commentChatActivity) {
        if (commentChatActivity.locked) {
            commentChatActivity.guideAnimator.hide();
        }
    }

    public static boolean isInputEmptyAndOwn(CommentChatActivity commentChatActivity) {
        // True only when the input has no text content and the current user owns the question.
        return TextUtils.isEmpty(commentChatActivity.inputView.getContent()) && commentChatActivity.isQuestionOwner();
    }

    @Override
    protected void onDestroy() {
        // Releases the chat and input views, then removes the observer and answer listener added
        // in onCreate, all before the superclass teardown.
        chatView.release();
        inputView.stopAll();
        Notifier.getInstance();
        Notifier.removeObserver(observer);
        FileCache.removeAnswerListener(answerCallback);
        super.onDestroy();
    }

    public static void sendChat(CommentChatActivity commentChatActivity, String str, Bitmap bm, String str3, int audioLength) {
        boolean rtn = true;
        // Not logged in: the method records that a send is pending, tells the user, and opens
        // login. rtn becomes false, so nothing is sent now.
        if (!UserManager.getInstance().isLoggedIn()) {
            commentChatActivity.pendingLogin = true;
            Toast.makeText(commentChatActivity, commentChatActivity.getString(R.string.qustion_commit_need_login_hint), Toast.LENGTH_LONG).show();
            AppUtils.startLogin(-1, Core.getInstance());
            AppUtils.applyOpenTransition(commentChatActivity);
            rtn = false;
        }
        // Sending also requires isResumed to be true. It is cleared while the Chat is built and
        // set true again at the end, so after a send it is always true.
        if (rtn && commentChatActivity.isResumed) {
            // A send needs text, a bitmap or an audio path; isContentEmpty counts the recorded
            // audio path as content. A send with none of them is rejected here.
            if (commentChatActivity.inputView.isContentEmpty() && bm == null) {
                Toast.makeText(commentChatActivity, R.string.warning_content_required, Toast.LENGTH_SHORT).show();
            } else {
                commentChatActivity.isResumed = false;
                Chat chat = new Chat();
                chat.setState(0);
                chat.setContent(str);
                chat.setMyChat();
                chat.setLocalBitmap(bm);
                chat.setRecommendId(commentChatActivity.recommendId);
                chat.setRecUserId(commentChatActivity.recUserId);
                chat.setRecUserName(commentChatActivity.recUserName);
                // Post-increment: if sendId is 2, this chat is stamped with 2 and the next send
                // gets 3.
                chat.setSendId(commentChatActivity.sendId++);
                chat.setBubbleId(UserManager.getInstance().getUser().qiPaoId);
                chat.setLocalAudioUrl(str3);
                chat.setAudioLength(audioLength);
                commentChatActivity.chatView.addChat(chat);
                // A completed send clears any pending-login flag and restores the hint saved in
                // onCreate.
                commentChatActivity.pendingLogin = false;
                commentChatActivity.inputView.setEditTextHint(commentChatActivity.inputHint);
                commentChatActivity.isResumed = true;
            }
        }
    }

    public static void updateAdoptButton(CommentChatActivity commentChatActivity) {
        // The adopt button appears only when the question allows adoption, the current user wrote
        // the question, and the current user is not the answer's author. Both question and answer
        // must already be set, because they are dereferenced here without a null check.
        if (commentChatActivity.question.canAdopt() && !UserManager.getInstance().getUser().uId.equals(commentChatActivity.answer.uId) && UserManager.getInstance().getUser().uId.equals(commentChatActivity.question.uId)) {
            commentChatActivity.adoptButton.setVisibility(View.VISIBLE);
            FileCache.bindAuthorClick(commentChatActivity.adoptButton, commentChatActivity.answer, new AdoptAnswerListener(commentChatActivity));
            if (AdoptGuidePrefs.shouldShowAdoptGuide()) {
                // When AdoptGuidePrefs says the adopt guide is due, AdoptGuideShowTask runs half a
                // second later with a new AdoptGuidePopup and the title view.
                new Handler().postDelayed(new AdoptGuideShowTask(new AdoptGuidePopup(commentChatActivity), commentChatActivity.titleView), 500);
            }
        } else {
            commentChatActivity.adoptButton.setVisibility(View.GONE);
        }
    }

    public static void updateSuperCardButton(CommentChatActivity commentChatActivity) {
        // The super-card button is hidden when no question is loaded or when the user owns the
        // question. Otherwise it is shown with a CommentMoreClickListener.
        if (commentChatActivity.question == null || UserManager.getInstance().getUser().uId.equals(commentChatActivity.question.uId)) {
            commentChatActivity.superCardButton.setVisibility(View.GONE);
        } else {
            commentChatActivity.superCardButton.setVisibility(View.VISIBLE);
            commentChatActivity.superCardButton.setOnClickListener(new CommentMoreClickListener(commentChatActivity));
        }
    }

    public static void updateTitle(CommentChatActivity commentChatActivity) {
        // Builds the title from the answer's author. The user's own answer uses text_myself. A
        // name longer than three characters is cut to its first three and formatted with
        // text_simple_name, so a six-character name keeps three. Shorter or empty names are used
        // as they are. Nothing changes while no answer is set.
        if (commentChatActivity.answer != null) {
            String uName;
            if (UserManager.getInstance().getUser().uId.equals(commentChatActivity.answer.uId)) {
                uName = commentChatActivity.getResources().getString(R.string.text_myself);
            } else if (!TextUtils.isEmpty(commentChatActivity.answer.uName) && commentChatActivity.answer.uName.length() > 3) {
                uName = commentChatActivity.getResources().getString(R.string.text_simple_name, commentChatActivity.answer.uName.substring(0, 3));
            } else {
                uName = commentChatActivity.answer.uName;
            }
            // Without this, an answer with no name would be formatted into the title as the text
            // "null".
            if (uName == null) {
                uName = "";
            }
            commentChatActivity.titleView.setText(commentChatActivity.getResources().getString(R.string.text_comment_title, uName));
        }
    }

    @Override
    protected final void onPhotoSelected(Bitmap bm) {
        // A null result is ignored, which leaves any earlier photo in place.
        if (bm != null) {
            resultBitmap = bm;
            hasCameraPhoto = true;
            inputView.setCameraBitmap(bm);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called. Instead, the back press opens the input view's record
        // panel with an ExitConfirmCallback.
        inputView.showRecordPanel(new ExitConfirmCallback(this), false);
    }

    public static void updateRecordSupport(CommentChatActivity commentChatActivity) {
        // Recording is enabled only when a question is loaded and that question accepts voice;
        // with no question, recording is disabled.
        boolean support = commentChatActivity.question != null && commentChatActivity.question.isAcceptVoice();
        commentChatActivity.inputView.setCanRecord(support);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These keys must match the ones onCreate reads when bundle is non-null. The back button
        // text is saved so the restored activity shows the same label.
        outState.putString("QUESTION_ID_KEY", questionId);
        outState.putInt("ANSWER_ID_KEY", answerId);
        outState.putString("KEY_TITLE_BUTTON_BACK_TEXT", backButton.getText().toString());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        inputView.pause();
        // Pausing pauses the input view and dispatches a tick of 0 after the superclass pause.
        ListenerRegistry.dispatchTick(0);
    }
}
