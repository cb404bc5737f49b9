/*
 * Shows one question from the KEY_QUESTION_ID intent extra, with its answers in a list. The header
 * is an AnswerHeadView, and each answer item becomes an AnswerFragment inside an AnswerTabAdapter.
 * AnswerPresenter gets this activity as its AnswerView2 and loads the question, and the display
 * methods below then switch between loading, error and content states. Clicks, scrolls, touches
 * and swipes go to separate listener objects that each get this activity. Those objects reach the
 * activity's private fields through the static getters and setters, and a one-time new-user guide
 * with a tap-to-dismiss mask is controlled by the EOS_NEW_USER_LEADER preference.
 */
package com.jalsania.obnotix.eos.answer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;

import com.jalsania.obnotix.BaseActivity;
import com.jalsania.obnotix.network.entity.OcrSysQa;
import com.jalsania.obnotix.network.entity.QuestionEos;
import com.jalsania.obnotix.util.widget.DSRefreshListView;
import com.ccxz.dadsa.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnswerCloseClickListener;
import unnamed.AnswerDismissClickListener;
import unnamed.AnswerFeedbackClickListener;
import unnamed.AnswerMenuClickListener;
import unnamed.AnswerPresenter;
import unnamed.AnswerScrollListener;
import unnamed.AnswerSubmitClickListener;
import unnamed.AnswerSubmitHelper;
import unnamed.AnswerSwipeListener;
import unnamed.AnswerTabAdapter;
import unnamed.AnswerTouchListener;
import unnamed.AnswerView2;
import unnamed.LoadingDialog2;
import unnamed.PreferenceStore;
import unnamed.SwipeDetector;

public class AnswerActivity extends BaseActivity implements AnswerView2 {

    private DSRefreshListView listView;
    private AnswerPresenter questionPresenter;
    private AnswerHeadView headView;
    private AnswerTabAdapter adapter;
    private DisplayMetrics displayMetrics;
    /**
     * Holds the SwipeDetector created at the end of onCreate. It stays null until then, so
     * getSwipeDetector returns null before that point.
     */
    private SwipeDetector answerPresenter;
    private LoadingDialog2 loadingHelper;
    private View titleView;
    private View backButton;
    /**
     * swipeTab comes from the layout, while answerSwipeTab, viewPager and fragmentSwipeTab are
     * only ever filled through the static setters.
     */
    private AnswerSwipeTab swipeTab;
    private AnswerSwipeTab answerSwipeTab;
    private View xiaowenView;
    private View adoptButton;
    private View footerTextView;
    private View footerView;
    private View netErrorView;
    private WrapContextFragmentSwipeTab fragmentSwipeTab;
    private View userLeaderView;
    private View maskView;
    /**
     * This is null when the starting intent has no KEY_QUESTION_ID extra, and it is passed to
     * loadQuestion unchanged.
     */
    private String questionId;
    private WrapContentHeightViewPager viewPager;

    /**
     * These static accessors let collaborators that hold an AnswerActivity reach its private
     * fields and swap its pager and tab references.
     */
    public static AnswerPresenter getQuestionPresenter(AnswerActivity activity) {
        return activity.questionPresenter;
    }

    public static String getQuestionId(AnswerActivity activity) {
        return activity.questionId;
    }

    public static DSRefreshListView getListView(AnswerActivity activity) {
        return activity.listView;
    }

    public static DisplayMetrics getDisplayMetrics(AnswerActivity activity) {
        return activity.displayMetrics;
    }

    public static View getTitleView(AnswerActivity activity) {
        return activity.titleView;
    }

    public static View getFooterTextView(AnswerActivity activity) {
        return activity.footerTextView;
    }

    public static AnswerSwipeTab getSwipeTab(AnswerActivity activity) {
        return activity.swipeTab;
    }

    public static View getXiaowenView(AnswerActivity activity) {
        return activity.xiaowenView;
    }

    public static void setViewPager(AnswerActivity activity, WrapContentHeightViewPager viewPager) {
        activity.viewPager = viewPager;
    }

    public static WrapContentHeightViewPager getViewPager(AnswerActivity activity) {
        return activity.viewPager;
    }

    public static SwipeDetector getSwipeDetector(AnswerActivity activity) {
        return activity.answerPresenter;
    }

    public static View getAdoptButton(AnswerActivity activity) {
        return activity.adoptButton;
    }

    public static WrapContextFragmentSwipeTab getFragmentSwipeTab(AnswerActivity activity) {
        return activity.fragmentSwipeTab;
    }

    public static void setFragmentSwipeTab(AnswerActivity activity, WrapContextFragmentSwipeTab tab) {
        activity.fragmentSwipeTab = tab;
    }

    public static void setAnswerSwipeTab(AnswerActivity activity, AnswerSwipeTab tab) {
        activity.answerSwipeTab = tab;
    }

    public static AnswerSwipeTab getAnswerSwipeTab(AnswerActivity activity) {
        return activity.answerSwipeTab;
    }

    public static View getUserLeaderView(AnswerActivity activity) {
        return activity.userLeaderView;
    }

    @SuppressLint("InflateParams")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_eos);
        // The id is read before the presenter is created, so loadQuestion below receives it.
        questionId = getIntent().getStringExtra("KEY_QUESTION_ID");
        listView = (DSRefreshListView) findViewById(R.id.mainListView);
        titleView = findViewById(R.id.relativeLayout_answer_title);
        backButton = findViewById(R.id.button_answer_back);
        swipeTab = (AnswerSwipeTab) findViewById(R.id.answerSwipeTab);
        xiaowenView = findViewById(R.id.xiaowenImageView);
        adoptButton = findViewById(R.id.adopt_button);
        netErrorView = findViewById(R.id.net_error_view);
        userLeaderView = findViewById(R.id.userLeader);
        maskView = findViewById(R.id.tongmingzhezhao);

        questionPresenter = new AnswerPresenter(this);
        headView = new AnswerHeadView(this);
        displayMetrics = new DisplayMetrics();
        // Fills the metrics with the default display's size. getDisplayMetrics hands this same
        // object to collaborators.
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        backButton.setOnClickListener(new AnswerCloseClickListener(this));
        adoptButton.setOnClickListener(new AnswerFeedbackClickListener(this));
        userLeaderView.setOnClickListener(new AnswerMenuClickListener(this));
        loadingHelper = new LoadingDialog2(this);
        netErrorView.setOnClickListener(new AnswerSubmitClickListener(this));
        maskView.setOnClickListener(new AnswerDismissClickListener(this));
        // The header is added before any adapter is set, and showAnswers only sets the adapter
        // later.
        listView.addHeaderView(headView);
        listView.setHasMore(false);
        listView.setDividerHeight(0);
        listView.setDragable(false);

        // The footer is inflated with no parent. Its text view is kept so collaborators can reach
        // it through getFooterTextView.
        footerView = LayoutInflater.from(this).inflate(R.layout.view_eos_answer_footer, null);
        footerTextView = footerView.findViewById(R.id.footViewTextView);
        listView.addFooterView(footerView);
        listView.setOnScrollListener(new AnswerScrollListener(this));
        listView.setOnTouchListener(new AnswerTouchListener(this));
        // The request starts before the swipe detector exists, so any presenter callback that runs
        // during this call sees a null SwipeDetector.
        questionPresenter.loadQuestion(questionId);
        answerPresenter = new SwipeDetector(this, new AnswerSwipeListener(this));
    }

    /**
     * Writing false makes every later showContent skip the guide. Both the guide and its mask are
     * hidden at once.
     */
    public static void hideNewUserLeader(AnswerActivity answerActivity) {
        PreferenceStore.getInstance().putBoolean("EOS_NEW_USER_LEADER", false);
        answerActivity.userLeaderView.setVisibility(View.GONE);
        answerActivity.maskView.setVisibility(View.GONE);
    }

    @Override
    public final void showLoading() {
        loadingHelper.show();
    }

    @Override
    public final void hideLoading() {
        loadingHelper.dismiss();
    }

    @Override
    public final void showQuestion(QuestionEos.WenTi question) {
        headView.bind(question);
    }

    @Override
    public final void showAnswers(List<OcrSysQa> answerList) {
        List<Fragment> fragments = new ArrayList<>();
        // Each item must carry at least one answer, since only get(0) is shown and an empty list
        // would throw here.
        for (OcrSysQa answer : answerList) {
            AnswerFragment fragment = AnswerFragment.newInstance(answer.getQuestion(), answer.getAnswers().get(0), answer.getAnalysis());
            fragments.add(fragment);
            fragment.setListener(new AnswerSubmitHelper(this));
        }
        // A new adapter replaces the list adapter on every call, so calling this again drops the
        // earlier fragments.
        adapter = new AnswerTabAdapter(this, (byte) 0);
        listView.setAdapter(adapter);
        adapter.setItems(fragments);
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void showError() {
        // The error view takes the place of the adopt button and the guide, and tapping it
        // triggers AnswerSubmitClickListener.
        netErrorView.setVisibility(View.VISIBLE);
        adoptButton.setVisibility(View.GONE);
        userLeaderView.setVisibility(View.GONE);
    }

    @Override
    public final void showContent() {
        netErrorView.setVisibility(View.GONE);
        adoptButton.setVisibility(View.VISIBLE);
        // A missing key reads as true, so the guide and mask appear until hideNewUserLeader stores
        // false.
        boolean isNewUser = PreferenceStore.getInstance().getBoolean("EOS_NEW_USER_LEADER", true);
        if (isNewUser) {
            userLeaderView.setVisibility(View.VISIBLE);
            maskView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void finishPage() {
        finish();
    }

    @Override
    public final Context getContext() {
        return this;
    }
}
