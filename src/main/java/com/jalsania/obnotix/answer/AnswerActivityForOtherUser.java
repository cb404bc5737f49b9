/*
 * Shows a question and its answers in a screen where the question's owner may differ from the
 * viewer. The question id, owner id, owner name and answer count come from the saved-state bundle
 * or from the launching intent. setupViews then builds the answer list, a cancellable loading
 * dialog and listener objects that each take this activity. The shared QuestionDataManager
 * singleton is given the owner id before it is asked whether the viewer owns the question. That
 * answer decides whether unfinished daily tasks are requested and how the question is loaded. The
 * static accessors take the activity as an argument and read or write its private fields.
 */
package com.jalsania.obnotix.answer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.BaseActivity;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.Question;
import com.jalsania.obnotix.network.entity.User;
import com.ccxz.dadsa.R;

import java.util.Observer;

import org.apache.http.client.methods.HttpUriRequest;

import unnamed.DailyTaskManager;
import unnamed.ErrorReporter;
import unnamed.FileCache;
import unnamed.LoadingDialog2;
import unnamed.NetResponse;
import unnamed.Notifier;
import unnamed.OtherUserActionListener;
import unnamed.OtherUserAnswerListener;
import unnamed.OtherUserCancelListener2;
import unnamed.OtherUserCloseListener;
import unnamed.OtherUserCountIncrementTask;
import unnamed.OtherUserCountdownTask;
import unnamed.OtherUserErrorListener;
import unnamed.OtherUserEventObserver;
import unnamed.OtherUserNavigationListener;
import unnamed.NoopDrawableCallback;
import unnamed.QuestionDataManager;
import unnamed.ResultException;
import unnamed.TaskNotificationHelper;
import unnamed.UserManager;
import unnamed.XNetListener;

/**
 * Screen showing a question and its answers for a user other than the viewer. It registers itself
 * as an XNetListener, but only onFailure does any work.
 */
public class AnswerActivityForOtherUser extends BaseActivity implements XNetListener {
    /**
     * Read from the intent extra "KEY_IS_FROM_COMMIT_QUESTION" but saved and restored under
     * "FROM_QUESTION_KEY", so both keys must stay in step with onSaveInstanceState and onCreate.
     */
    private boolean fromQuestion;
    private AnswerView answerView;
    private String questionId;
    private String userId;
    private AnswerHeaderView headerView;
    private LoadingDialog2 helper;
    private Observer observer;
    /**
     * Answer count written into the header by updateTitle; it is 0 when the intent carries no
     * count.
     */
    private int answerNum;
    private String questionUsername;
    /**
     * Not saved in the bundle; setupViews resets it to 0 for every new or recreated screen.
     */
    private int pageIndex;

    private Button backButton;
    private TextView titleView;

    public AnswerActivityForOtherUser() {
        fromQuestion = false;
        answerNum = 0;
    }

    public static Question getQuestion(AnswerActivityForOtherUser activity) {
        return null;
    }

    public static AnswerHeaderView getHeaderView(AnswerActivityForOtherUser activity) {
        return activity.headerView;
    }

    public static LoadingDialog2 getLoadingDialog(AnswerActivityForOtherUser activity) {
        return activity.helper;
    }

    public static AnswerView getAnswerView(AnswerActivityForOtherUser activity) {
        return activity.answerView;
    }

    public static void setPageIndex(AnswerActivityForOtherUser activity, int pageIndex) {
        activity.pageIndex = pageIndex;
    }

    public static int getPageIndex(AnswerActivityForOtherUser activity) {
        return activity.pageIndex;
    }

    public static void hideAnswerView(AnswerActivityForOtherUser activity) {
        activity.hideView();
    }

    /**
     * The deleted flag is set on the answer view before the view is hidden.
     */
    public static void markQuestionDeleted(AnswerActivityForOtherUser activity) {
        activity.answerView.setQuestionDeleted(true);
        activity.hideView();
    }

    @Override
    public void onCreate(Bundle savedStates) {
        super.onCreate(savedStates);
        setContentView(R.layout.activity_answer_for_other_user);

        // The header must exist before setupViews runs, because updateTitle inside setupViews
        // writes the answer count into it.
        answerView = (AnswerView) findViewById(R.id.answer_detail_view);
        titleView = (TextView) findViewById(R.id.textView_answer_title);
        backButton = (Button) findViewById(R.id.button_answer_back);
        headerView = new AnswerHeaderView(this, new NoopDrawableCallback(this));
        // A recreated activity restores its fields from the bundle. A fresh start reads them from
        // the launching intent instead.
        if (savedStates != null) {
            questionId = savedStates.getString("KEY_QUESTION_ID");
            userId = savedStates.getString("KEY_USER_ID");
            fromQuestion = savedStates.getBoolean("FROM_QUESTION_KEY");
            answerNum = savedStates.getInt("KEY_ANSWER_NUM");
            questionUsername =
                    savedStates.getString("KEY_QUESTION_USERNAME");
        } else {
            Intent intent = getIntent();
            readIntent(intent);
        }
        answerView.setHeaderView(headerView);
        setupViews();

        createObserver();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        readIntent(intent);
        setupViews();
        Notifier.getInstance();
        Notifier.removeObserver(observer);
        FileCache.removeAnswerListener(null);
        createObserver();
    }

    private void readIntent(Intent intent) {
        // Merges the new extras into the activity's own intent, so later getIntent() reads, such
        // as the back-button label in setupViews, see the new values.
        getIntent().putExtras(intent.getExtras());
        questionId = intent.getStringExtra("KEY_QUESTION_ID");
        userId = intent.getStringExtra("KEY_USER_ID");
        // Missing extras fall back to false and 0; missing string extras are null.
        fromQuestion = intent.getBooleanExtra("KEY_IS_FROM_COMMIT_QUESTION", false);
        answerNum = intent.getIntExtra("KEY_ANSWER_NUM", 0);
        questionUsername =
                intent.getStringExtra("KEY_QUESTION_USERNAME");
    }

    /**
     * Takes the owner name and id from the question held by QuestionDataManager. The title depends
     * on both: the name for other users, and the id for the self check.
     */
    public final void updateQuestionOwner() {
        Question question = QuestionDataManager.getInstance().question;
        questionUsername = question.getUName();
        updateTitle();
        userId = question.uId;
        updateTitle();
    }

    /**
     * Called from onCreate and onNewIntent; each call makes a new loading dialog and new
     * listeners, replacing the previous ones.
     */
    private void setupViews() {
        pageIndex = 0;
        answerView.setAnswerAdaptForOtherUser();
        helper = new LoadingDialog2(this);
        helper.setCancelable(true);
        helper.setOnCancelListener(new OtherUserCancelListener2(this));
        // Uses a caller-supplied label for the back button when present, else the default back
        // text.
        String backText = getIntent().getStringExtra("KEY_TITLE_BUTTON_BACK_TEXT");
        if (backText == null) {
            backText = getString(R.string.text_back);
        }
        backButton.setText(backText);
        updateTitle();
        // The data manager receives the current userId here, before isOwner is queried below and
        // in loadQuestion.
        QuestionDataManager.getInstance().init(
                new OtherUserActionListener(this),
                new OtherUserErrorListener(this), userId);
        DailyTaskManager.getInstance().listener =
                new OtherUserNavigationListener(this);
        // Unfinished daily tasks are requested only when the user is logged in and the current
        // viewer owns the question.
        if (Core.getLoginManager().isLoggedIn() && QuestionDataManager.getInstance().isOwner()) {
            DailyTaskManager.getInstance().requestUnfinishedTasks();
        }
        answerView.setCallback(new OtherUserAnswerListener(this));
        answerView.loadQuestion(questionId, QuestionDataManager.getInstance()
                .isOwner());
        backButton.setOnClickListener(new OtherUserCloseListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void hideView() {
        answerView.setVisibility(View.GONE);
    }

    private void createObserver() {
        observer = new OtherUserEventObserver(this);
    }

    public final void onAnswerAdded() {
        runOnUiThread(new OtherUserCountIncrementTask(this));
    }

    public final void onAnswerRemoved() {
        runOnUiThread(new OtherUserCountdownTask(this));
    }

    /**
     * A null local user or a non-matching userId gives the other-user title. For example, the name
     * "abcdefg" becomes "abc..." and an empty name becomes "TA". An answerNum of 5 is shown as
     * "5".
     */
    private void updateTitle() {
        User localUser = UserManager.getInstance().getUser();
        boolean isSelf = false;
        if (localUser != null && localUser.uId.equals(userId)) {
            isSelf = true;
        }
        String title = "";
        if (isSelf) {
            title =
                    getResources()
                            .getString(R.string.text_answer_title_self);
        } else {
            String username = questionUsername;
            if (TextUtils.isEmpty(username)) {
                username = "TA";
            }
            if (username.length() > 3) {
                username = username.substring(0, 3) + "...";
            }
            title =
                    getResources().getString(R.string.text_answer_title_other,
                            username);
        }
        titleView.setText(title);
        headerView.setAnswerNum(answerNum + "");
    }

    @Override
    public final void onStart(XNetTag tag) {
    }

    @Override
    public final void onRequest(XNetTag tag, HttpUriRequest request) {
    }

    @Override
    public final void onFinish(XNetTag tag) {
    }

    @Override
    public final void onSuccess(XNetTag tag, String result, NetResponse response) {
    }

    @Override
    public final void onFailure(XNetTag tag, Throwable error) {
        ResultException re = (ResultException) error;
        if (re.getCode() == -4) {
            FileCache.notifyDataEvent(tag.getData(), re.getMessage());
        } else {
            FileCache.notifyDataRemoved(tag.getData());
        }
        new TaskNotificationHelper(this).showErrorNotification();
        if ("NET_ADD_DATA_QUESTIONEX".equals(tag.getName())) {
            ErrorReporter.report(error, "9010", "");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedStates) {
        // These five keys must match the ones read back in onCreate.
        savedStates.putString("KEY_QUESTION_ID", questionId);
        savedStates.putString("KEY_USER_ID", userId);
        savedStates.putBoolean("FROM_QUESTION_KEY", fromQuestion);
        savedStates.putInt("KEY_ANSWER_NUM", answerNum);
        savedStates.putString("KEY_QUESTION_USERNAME",
                questionUsername);
        super.onSaveInstanceState(savedStates);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Notifier.getInstance();
        Notifier.removeObserver(observer);
        FileCache.removeAnswerListener(null);
        answerView.reloadAll();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The answer view is told its data changed whenever the screen leaves the foreground.
        answerView.notifyDataChanged();
    }

}
