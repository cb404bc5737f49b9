/*
 * Shows one VIP question's teacher answer and the follow-up chat, and lets the question owner send
 * more messages (text, audio or a photo) and evaluate the answer. onCreate wires the view
 * listeners, registers with Notifier and FileCache, and requests the chat. bindChatData stores the
 * returned bean and fills the views, and then updateStateViews adjusts the controls to the
 * question's state. Outgoing messages go through sendChatContent, which builds a Chat and queues
 * its uploads. The static helpers give outside listener classes access to private fields and
 * methods. The input draft is saved on pause and restored on resume, keyed by questionId.
 */
package com.jalsania.obnotix.answer.teacher;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.jalsania.obnotix.answer.AnswerActivity;
import com.jalsania.obnotix.comment.EvaluateGuideView;
import com.jalsania.obnotix.input.InputView;
import com.jalsania.obnotix.network.entity.Answer;
import com.jalsania.obnotix.network.entity.Chat;
import com.jalsania.obnotix.network.entity.Question;
import com.jalsania.obnotix.network.entity.VipChatWithQuestionAnswerBean;
import com.jalsania.obnotix.util.photo.PhotoActivity;
import com.jalsania.obnotix.util.widget.ResizeLayout;
import com.ccxz.dadsa.R;

import java.util.List;
import java.util.Observer;

import unnamed.AppUtils;
import unnamed.ActivityRefresher;
import unnamed.AnswerListener;
import unnamed.AnswerSendTask;
import unnamed.ChatSendManager;
import unnamed.EventMessage;
import unnamed.EvaluateGuideAnimator;
import unnamed.FileCache;
import unnamed.ListenerRegistry;
import unnamed.LoadingDialog2;
import unnamed.LogDispatcher;
import unnamed.MessageTask;
import unnamed.Notifier;
import unnamed.InputDraft;
import unnamed.InputViewBinder;
import unnamed.UserManager;
import unnamed.VipAnswerBackClickListener;
import unnamed.VipAnswerExitCheck;
import unnamed.VipAnswerGestureListener;
import unnamed.VipAnswerInputListener;
import unnamed.VipAnswerKeyboardListener;
import unnamed.VipAnswerSubmitClickListener;
import unnamed.VipAnswerTextWatcher;
import unnamed.VipAnswerTouchListener;
import unnamed.VipAnswerHideCallback;
import unnamed.VipAnswerCallback;
import unnamed.VipChatCallback;
import unnamed.VipChatMessageListener;
import unnamed.VipEvaluateObserver;
import unnamed.VipPhotoCallback;
import unnamed.ObnotixApi;

/**
 * Extends PhotoActivity, which delivers picked images through onPhotoSelected and owns the
 * resultBitmap field assigned here.
 */
public class VIPAnswerActivity extends PhotoActivity {
    private Button backButton;
    private Button adoptButton;
    private ResizeLayout resizeLayout;
    private InputView inputView;
    private VIPTipView tipView;
    private GestureDetector gestureDetector;
    private EvaluateGuideView evaluateGuideView;

    private TextView titleView;
    private EvaluateGuideAnimator guidePresenter;

    private TeacherAnswerView teacherAnswerView;

    /**
     * Identifies the question for the chat request, the saved draft, the refresh event and the
     * answer page; it is restored from saved state or from the intent extras.
     */
    private String questionId;
    private Question question;
    /**
     * Both question and answer stay null until bindChatData runs; the owner checks and the
     * evaluate listener depend on them.
     */
    private Answer answer;
    private ActivityRefresher armourCallback;
    private LoadingDialog2 loadingHelper;

    /**
     * Set from outside through setEvaluating; while true, the guide is kept from showing and
     * showGuideWhenEvaluating hides it.
     */
    private boolean isEvaluating;

    private VipAnswerCallback sendHelper;
    /**
     * Local send id for each outgoing Chat; it starts at 0 for each activity instance and is not
     * saved, so a recreated activity starts over.
     */
    private int chatIdCounter = 0;
    private Observer networkObserver;
    private AnswerListener dataListener;
    private VipChatWithQuestionAnswerBean chatBean;
    private Handler handler;

    /**
     * Set when a photo is picked; it can also be changed through setHasCameraBitmap.
     */
    private boolean hasCameraBitmap;
    private boolean skipNextPause;

    /**
     * Listeners are attached before questionId is read, and loadChatData runs last, after all
     * helpers have been created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_teacher);

        initViews();

        backButton.setOnClickListener(new VipAnswerBackClickListener(this));

        evaluateGuideView.setOnCommentItemClickListener(new VipAnswerInputListener(this));
        resizeLayout.setOnResizeListener(new VipAnswerKeyboardListener(this));
        inputView.addTextWatcher2(new VipAnswerTextWatcher(this));
        resizeLayout.setOnTouchListener(new VipAnswerTouchListener(this));
        teacherAnswerView.setOnDispatchTouchEventListener(new VipAnswerHideCallback(this));
        // Saved state takes precedence over the launching intent; if neither holds the key,
        // questionId stays null.
        if (savedInstanceState != null) {
            questionId = savedInstanceState.getString("KEY_QUESTION_ID");
        } else {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                questionId = extras.getString("KEY_QUESTION_ID");
            }
        }

        evaluateGuideView.setTitleText(R.string.text_comment_teacher);
        evaluateGuideView.setCommentArrayId(R.array.array_comment_vip_detail_reasons);
        inputView.setButtonSendText(R.string.text_pursue);
        inputView.setInputCallback(new VipPhotoCallback(this));
        gestureDetector = new GestureDetector(this, new VipAnswerGestureListener(this));
        guidePresenter = new EvaluateGuideAnimator(evaluateGuideView);
        networkObserver = new VipEvaluateObserver(this);
        // Registered here and removed in onDestroy, which ties the registration to the activity's
        // lifetime; the same holds for the FileCache listener.
        Notifier.getInstance().addObserver(networkObserver);
        dataListener = new VipChatMessageListener(this);
        FileCache.addPageListener(dataListener);
        armourCallback = new ActivityRefresher(this);
        loadingHelper = new LoadingDialog2(this);
        sendHelper = new VipAnswerCallback(this);
        // The flag starts true, so the first onPause takes the pausing branch unless
        // setSkipNextPause has cleared it in between.
        skipNextPause = true;
        handler = new Handler();
        loadChatData();
    }

    private void initViews() {
        backButton = (Button) findViewById(R.id.button_answer_back);
        adoptButton = (Button) findViewById(R.id.button_adopt);
        teacherAnswerView = (TeacherAnswerView) findViewById(R.id.teacherAnswerView);
        inputView = (InputView) findViewById(R.id.inputView_teacher);
        tipView = (VIPTipView) findViewById(R.id.vipTipView);
        titleView = (TextView) findViewById(R.id.textView_answer_title);
        resizeLayout = (ResizeLayout) findViewById(R.id.resizeLayout_vip);
        evaluateGuideView = (EvaluateGuideView) findViewById(R.id.evaluteGuideView_vip);
    }

    /**
     * Feeds every touch to the gesture detector first; its result is ignored, so normal dispatch
     * to child views still happens.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Undoes the registrations made in onCreate and stops the input view before the superclass
     * teardown.
     */
    @Override
    protected void onDestroy() {
        Notifier.getInstance().removeObserver(networkObserver);
        inputView.stopAll();
        FileCache.removePageListener(dataListener);
        teacherAnswerView.resetContent();
        super.onDestroy();
    }

    /**
     * Keeps questionId across recreation so that onCreate reloads the same question.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putString("KEY_QUESTION_ID", questionId);
    }

    /**
     * False before the question is loaded; otherwise compares the current user's id with the
     * question's owner id.
     */
    private boolean isQuestionOwner() {
        return question != null && UserManager.getInstance().getUser().uId.equals(question.wenTiUserId);
    }

    /**
     * Requires chatBean, so it only runs after bindChatData. State 0 keeps the input open and
     * shows the evaluate button. State 1 hides the input but still shows the button. States 2 and
     * 3 hide the input and the button and show the solved text, plus a matching tip for the owner.
     * Any other value leaves the views as they are.
     */
    private void updateStateViews() {
        int state = chatBean.getVipQuestionState();
        LogDispatcher.log("state: " + state);
        switch (state) {
            case 0:
                inputView.setVisibility(View.VISIBLE);
                showEvaluateButton(true);
                teacherAnswerView.setAdoptPromptVisibility(View.VISIBLE);
                break;
            case 1:
                inputView.setVisibility(View.GONE);
                teacherAnswerView.setAdoptPromptVisibility(View.GONE);
                showEvaluateButton(false);
                break;
            case 2:
                showNoAnswerTip(R.string.text_teacher_good);
                teacherAnswerView.showSolvedText(R.string.text_solved);
                adoptButton.setVisibility(View.GONE);
                inputView.setVisibility(View.GONE);
                teacherAnswerView.setAdoptPromptVisibility(View.GONE);
                break;
            case 3:
                teacherAnswerView.showSolvedText(R.string.text_solved_bad);
                adoptButton.setVisibility(View.GONE);
                inputView.setVisibility(View.GONE);
                teacherAnswerView.setAdoptPromptVisibility(View.GONE);
                showNoAnswerTip(R.string.text_teacher_bad);
                break;
        }
    }

    /**
     * Runs the request with a wait message, and the reply goes to VipChatCallback. This is called
     * from onCreate and through reloadChatData.
     */
    private void loadChatData() {
        ObnotixApi.getTeacherReplies(new MessageTask("GET_CHAT_WITH_Q_A", this, R.string.text_please_wait),
                new VipChatCallback(this), questionId, 0, 15);
    }

    /**
     * Builds a fresh ChatSendManager for each message, with the activity's VipAnswerCallback, and
     * points the manager, both uploaders and the content task at the same Chat and the current
     * answer.
     */
    private void sendChatMessage(Chat chat) {
        ChatSendManager sendHelper = new ChatSendManager(this, this.sendHelper);
        Answer answer = this.answer;
        sendHelper.chat = chat;
        sendHelper.audioUploader.chat = chat;
        sendHelper.imageUploader.chat = chat;
        AnswerSendTask contentTask = sendHelper.answerSender;
        contentTask.chat = chat;
        contentTask.answer = answer;
        // A null chat queues nothing and sends nothing.
        if (sendHelper.chat != null) {
            // Audio and image uploads are queued before the text content.
            sendHelper.sendQueue.clear();
            if (sendHelper.chat.getLocalAudioUrl() != null) {
                sendHelper.sendQueue.enqueue(sendHelper.audioUploader);
            }
            if (sendHelper.chat.getLocalBitmap() != null) {
                sendHelper.sendQueue.enqueue(sendHelper.imageUploader);
            }
            // The content task is always queued last, and runNext starts the first entry; for a
            // text-only chat the queue holds only this task.
            sendHelper.sendQueue.enqueue(sendHelper.answerSender);
            sendHelper.sendQueue.runNext();
        }
    }

    /**
     * Only the question owner sees the tip; for anyone else the tip view keeps its current
     * visibility.
     */
    private void showNoAnswerTip(int id) {
        if (question != null && question.wenTiUserId.equals(UserManager.getInstance().getUser().uId)) {
            tipView.setVisibility(View.VISIBLE);
            tipView.setText(id);
        }
    }

    /**
     * Hides the tip and the solved badge and shows the adopt button as an evaluate button. The
     * click listener is attached only once the answer is loaded, and the flag is passed through to
     * it.
     */
    private void showEvaluateButton(boolean show) {
        tipView.setVisibility(TextView.INVISIBLE);
        teacherAnswerView.hideSolvedBadge();
        adoptButton.setVisibility(Button.VISIBLE);
        adoptButton.setText(R.string.text_evaluate);
        if (answer != null) {
            adoptButton.setOnClickListener(new VipAnswerSubmitClickListener(this, show));
        }
    }

    /**
     * A null result is ignored; otherwise the bitmap is kept in the inherited field and shown in
     * the input view.
     */
    @Override
    protected final void onPhotoSelected(final Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }

        resultBitmap = bitmap;
        hasCameraBitmap = true;
        inputView.setCameraBitmap(bitmap);
    }

    /**
     * Restores any draft saved under questionId into the input.
     */
    @Override
    protected void onResume() {
        super.onResume();
        InputDraft pendingDraft = AppUtils.getInputDraft(questionId);
        new InputViewBinder(inputView, pendingDraft).applyPendingContent();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // When the flag is set, the input is paused and a zero tick is dispatched. When it is
        // cleared, this pause only re-arms the flag, so exactly one pause is skipped. The draft
        // text is saved in both cases.
        if (skipNextPause) {
            inputView.pause();
            ListenerRegistry.dispatchTick(0);
        } else {
            skipNextPause = true;
        }
        // Saves only the text; the other two draft parts are passed as null.
        AppUtils.saveDraft(questionId, inputView.getContent(), null, null);
    }

    /**
     * Does not call the superclass; the record panel gets an exit check that decides what happens
     * next.
     */
    @Override
    public void onBackPressed() {
        inputView.showRecordPanel(new VipAnswerExitCheck(this), false);
    }

    /**
     * The helpers below take the activity as their first argument to read or change its private
     * state. This one starts the photo flow with 1 and the given camera and gallery options.
     */
    public static void requestPhoto(VIPAnswerActivity p, int requestType, Boolean showCamera, Boolean showGallery) {
        p.startPhotoFlow(1, showCamera, showGallery);
    }

    public static void setResultBitmap(VIPAnswerActivity p, Bitmap bitmap) {
        p.resultBitmap = bitmap;
    }

    public static TeacherAnswerView getTeacherAnswerView(VIPAnswerActivity p) {
        return p.teacherAnswerView;
    }

    public static InputView getInputView(VIPAnswerActivity p) {
        return p.inputView;
    }

    public static LoadingDialog2 getLoadingHelper(VIPAnswerActivity p) {
        return p.loadingHelper;
    }

    public static EvaluateGuideView getEvaluateGuideView(VIPAnswerActivity p) {
        return p.evaluateGuideView;
    }

    public static VipChatWithQuestionAnswerBean getChatBean(VIPAnswerActivity p) {
        return p.chatBean;
    }

    public static Answer getAnswer(VIPAnswerActivity p) {
        return p.answer;
    }

    public static Question getQuestion(VIPAnswerActivity p) {
        return p.question;
    }

    public static Handler getHandler(VIPAnswerActivity p) {
        return p.handler;
    }

    public static void setHasCameraBitmap(VIPAnswerActivity p, boolean value) {
        p.hasCameraBitmap = value;
    }

    public static boolean hasCameraBitmap(VIPAnswerActivity p) {
        return p.hasCameraBitmap;
    }

    public static void setSkipNextPause(VIPAnswerActivity p, boolean skip) {
        p.skipNextPause = false;
    }

    public static void setEvaluating(VIPAnswerActivity p, boolean evaluating) {
        p.isEvaluating = evaluating;
    }

    public static String getQuestionId(VIPAnswerActivity p) {
        return p.questionId;
    }

    public static void expandGuide(VIPAnswerActivity p) {
        p.guidePresenter.showImmediately();
    }

    public static void collapseGuide(VIPAnswerActivity p) {
        p.guidePresenter.hideImmediately();
    }

    /**
     * True only when the input text is empty and the current user owns the question.
     */
    public static boolean isInputEmptyForOwner(VIPAnswerActivity p) {
        return TextUtils.isEmpty(p.inputView.getContent()) && p.isQuestionOwner();
    }

    /**
     * Shows the guide only when the input is visible, the user owns the question and no evaluation
     * is in progress.
     */
    public static void showGuideIfInputShown(VIPAnswerActivity p) {
        if ((p.inputView.getVisibility() == View.VISIBLE) && p.isQuestionOwner() && !p.isEvaluating) {
            p.guidePresenter.show();
        }
    }

    /**
     * Hides the guide only while an evaluation is in progress; otherwise it does nothing.
     */
    public static void showGuideWhenEvaluating(VIPAnswerActivity p) {
        if (p.isEvaluating) {
            p.guidePresenter.hide();
        }
    }

    public static void hideGuide(VIPAnswerActivity p) {
        p.guidePresenter.hide();
    }

    public static void refreshStateViews(VIPAnswerActivity p) {
        p.updateStateViews();
    }

    public static void reloadChatData(VIPAnswerActivity p) {
        p.loadChatData();
    }

    /**
     * The empty check reads the input view, not the content argument, so an image alone is enough
     * to send. For example, with empty input and no image a toast appears and nothing is sent;
     * with empty input and a picture the loading dialog shows and the Chat is queued.
     */
    public static void sendChatContent(VIPAnswerActivity p, String content, Bitmap image, String path, int duration, boolean isSucceed) {
        if (p.inputView.isContentEmpty() && image == null) {
            Toast.makeText(p, R.string.warning_content_required, Toast.LENGTH_SHORT).show();
        } else {
            p.loadingHelper.show();

            Chat chat = new Chat();
            chat.setContent(content);
            chat.setMyChat();
            chat.setLocalAudioUrl(path);
            chat.setLocalBitmap(image);
            chat.setSubTimeString(R.string.text_comment_replay_now_time);
            chat.setAudioLength(duration);
            chat.setDate(System.currentTimeMillis());
            // Post-increment: the first message gets send id 0 and the next gets 1.
            chat.setSendId(p.chatIdCounter++);

            // The input is cleared before sending, so from here on the text exists only in the
            // Chat.
            p.inputView.clearContent();
            p.sendChatMessage(chat);
        }
    }

    public static void sendChat(VIPAnswerActivity p, Chat chat) {
        p.sendChatMessage(chat);
    }

    /**
     * Stores the bean with its question and answer, then fills the views. The input is shown only
     * when an answer exists and the current user owns the question, but updateStateViews at the
     * end may change that. For an owner with an answer in state 2, the input is first made visible
     * and then hidden.
     */
    public static void bindChatData(VIPAnswerActivity p, VipChatWithQuestionAnswerBean bean) {
        p.chatBean = bean;
        p.question = p.chatBean.getQuestion();
        p.answer = p.chatBean.getAnswer();
        if (p.answer != null && UserManager.getInstance().getUser().uId.equals(p.question.wenTiUserId)) {
            p.inputView.setVisibility(View.VISIBLE);
        } else {
            p.inputView.setVisibility(View.GONE);
        }
        p.teacherAnswerView.setVisibility(View.VISIBLE);
        p.teacherAnswerView.bindQuestion(p.question);
        // The armour info, status and current time come from the bean's value; armourCallback was
        // created in onCreate with this activity.
        p.teacherAnswerView.showAnswer(p.answer, p.chatBean.value.teacherArmourInfo, p.armourCallback,
                p.chatBean.value.status, p.chatBean.value.currTime);
        List<Chat> chats = p.chatBean.getChats();
        p.teacherAnswerView.appendChats(chats);
        // The appraisal content and its time string are added after the chats from the bean.
        p.teacherAnswerView.addLocalChatWithTime(p.chatBean.value.appraiseContent, p.chatBean.value.appraiseTimeString);
        p.titleView.setVisibility(View.VISIBLE);
        p.updateStateViews();
    }

    public static void hideAnswerViews(VIPAnswerActivity p) {
        p.adoptButton.setVisibility(View.GONE);
        p.inputView.setVisibility(View.GONE);
        p.teacherAnswerView.setVisibility(View.GONE);
    }

    /**
     * Posts event 18, carrying the question id, through the shared Notifier.
     */
    public static void sendRefreshEvent(VIPAnswerActivity p) {
        Notifier.getInstance().postEvent(new EventMessage(18, p.questionId));
    }

    /**
     * Opens AnswerActivity for the same question as the current user, with an answer count of zero
     * and the commit flag false, then finishes this activity so that back does not return here.
     */
    public static void openAnswerPage(VIPAnswerActivity p) {
        Intent intent = new Intent(p.getApplicationContext(), AnswerActivity.class);
        intent.putExtra("KEY_QUESTION_ID", p.questionId);
        intent.putExtra("KEY_USER_ID", UserManager.getInstance().getUser().uId);
        intent.putExtra("KEY_IS_FROM_COMMIT_QUESTION", false);
        intent.putExtra("KEY_ANSWER_NUM", 0);
        intent.putExtra("KEY_QUESTION_USERNAME", UserManager.getInstance().getUser().uName);
        p.startActivity(intent);
        p.finish();
    }
}
