/*
 * Shows a question's answers in a refreshable list with a header on top and a footer one screen
 * tall below. Answers are read from the shared QuestionDataManager cache: loadQuestion or
 * fetchAnswers asks the manager to load, then reset or appendAnswers copy the cached best and
 * other answers into the current adapter. The guide adapter's type, the saved scroll position and
 * offset, and the active adapter are held here. Static accessors expose this state to code that
 * takes the view as an argument. setHeaderView must run before reset, getHeaderCount or
 * bindQuestionInfo, since those use the header.
 */
package com.jalsania.obnotix.answer;

import android.content.Context;
import android.os.Handler;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsania.obnotix.BaseActivity;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.Answer;
import com.jalsania.obnotix.network.entity.Question;
import com.jalsania.obnotix.network.entity.QuestionEx;
import com.jalsania.obnotix.util.widget.DSRefreshListView;
import com.jalsania.obnotix.util.widget.ResizeLayout;
import com.ccxz.dadsa.R;

import java.util.List;
import java.util.Random;

import unnamed.AnswerDataCallback2;
import unnamed.AnswerDetailGuideAdapter;
import unnamed.AnswerFooterResizer;
import unnamed.AnswerListAdapter;
import unnamed.AnswerListAdapter2;
import unnamed.AnswerListRefreshListener;
import unnamed.AnswerListScrollListener;
import unnamed.AnswerViewListener;
import unnamed.AnswerViewSavedState;
import unnamed.AnswerViewUpdater;
import unnamed.DailyTaskManager;
import unnamed.NoUserAnswerAdapter;
import unnamed.QuestionDataManager;

public class AnswerView extends ResizeLayout {
    /**
     * Kept from the constructor and used to build the adapters, the list and the footer.
     */
    private Context context = null;
    private AnswerListAdapter answerAdapter = null;
    private NoUserAnswerAdapter tipView = null;
    private AnswerDetailGuideAdapter contentAdapter = null;
    /**
     * The adapter the list currently shows. It is set only through setAdapterInternal and may be
     * the answer, tip or guide adapter.
     */
    private BaseAdapter adapter;
    private DSRefreshListView listView = null;
    private AnswerHeaderView headerView;
    private TextView footerView;
    /**
     * Together with scrollOffset, restored by scrollToSavedPosition. Both are written only through
     * the static setters.
     */
    private int scrollPosition;
    private int scrollOffset;
    private Handler handler;
    private String questionId;
    private boolean fromSearch;
    private boolean questionDeleted = false;
    /**
     * Supplied by setCallback and read back through getCallback. This class never calls it itself.
     */
    private AnswerDataCallback2 callback;

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast requires the state to be the AnswerViewSavedState built by onSaveInstanceState.
        // Any other Parcelable throws ClassCastException.
        AnswerViewSavedState savedState = (AnswerViewSavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // Only the guide type survives recreation. The answers and the scroll position are rebuilt
        // from the data manager.
        this.contentAdapter.setGuideType(savedState.position);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        AnswerViewSavedState answerViewSavedState = new AnswerViewSavedState(superState);
        // The guide type is stored in the saved state's position field and read back from that
        // field on restore.
        answerViewSavedState.position = this.contentAdapter.getGuideType();
        return answerViewSavedState;
    }

    public void setCallback(AnswerDataCallback2 answerViewListener) {
        this.callback = answerViewListener;
    }

    public AnswerView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public AnswerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        initViews();
    }

    public final AnswerListAdapter getAnswerAdapter() {
        return this.answerAdapter;
    }

    private void initViews() {
        // The no-argument Handler binds to the looper of the thread that builds the view, so
        // scheduleScroll's posts run on that thread.
        this.handler = new Handler();
        this.answerAdapter = new AnswerListAdapter(context);
        this.listView = new DSRefreshListView(context);
        this.listView.setHeaderDividersEnabled(false);
        this.listView.setDividerHeight(0);
        this.listView.setBackgroundColor(getResources().getColor(R.color.activity_background));
        this.listView.setSelector(getResources().getDrawable(R.color.transparent));
        // The refresh and scroll listeners each receive this view, so both callbacks act on the
        // same list and state.
        this.listView.setRefreshListener(new AnswerListRefreshListener(this));
        this.listView.setForcePerformMore(true);
        this.footerView = new TextView(context);
        // A footer a whole screen tall lets the last rows scroll up to the top; setAdapterInternal
        // later sets it to the service controller's screen height.
        this.footerView.setHeight(BaseActivity.screenHeight);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
        addView(this.listView, layoutParams);
        this.listView.setDivider(context.getResources().getDrawable(R.drawable.shape_answer_view_list_view_divider));
        new RelativeLayout.LayoutParams(-1, -2).addRule(10, -1);
        // The footer is added before any adapter is set and stays for the life of the list.
        this.listView.addFooterView(this.footerView);
        this.listView.setOnScrollListener(new AnswerListScrollListener(this));
        this.tipView = new NoUserAnswerAdapter(getContext());
        this.contentAdapter = new AnswerDetailGuideAdapter(context);
        // Starts at guide type 4. updateContentType picks 0 to 2 and setOcrNoUserAdapter picks 3.
        this.contentAdapter.setGuideType(4);
        bindAdapterListener();
    }

    private void bindAdapterListener() {
        // The updater listens to whichever answer adapter is current, so this call must be
        // repeated whenever answerAdapter is replaced.
        this.answerAdapter.setListener(new AnswerViewUpdater(this));
    }

    public void setAnswerAdaptForOtherUser() {
        // The new adapter drops anything the old one held, and the list is switched to it at once.
        this.answerAdapter = new AnswerListAdapter2(this.context);
        setAdapterInternal(this.answerAdapter);
        bindAdapterListener();
    }

    public final void updateContentType() {
        // Guide types are chosen at random. With no daily task list, or an empty one, the result
        // is 0 or 1. Otherwise it is 0, 1 or 2. For example, a draw of 47 gives 47 % 3 = 2.
        if (DailyTaskManager.getInstance().dailyTaskList == null || DailyTaskManager.getInstance().dailyTaskList.value.dailyTask.size() == 0) {
            this.contentAdapter.setGuideType(new Random(System.nanoTime()).nextInt(100) % 2);
        } else {
            this.contentAdapter.setGuideType(new Random(System.nanoTime()).nextInt(100) % 3);
        }
        this.contentAdapter.notifyDataSetChanged();
    }

    public void setOcrNoUserAdapter() {
        this.contentAdapter.setGuideType(3);
        this.contentAdapter.notifyDataSetChanged();
    }

    /**
     * Saves the id and the search flag for later static reads, then loads without an
     * AnswerViewListener attached.
     */
    public final void loadQuestion(String str, boolean z) {
        this.questionId = str;
        this.fromSearch = z;
        fetchAnswers(this.questionId, false);
    }

    public void setQuestionDeleted(boolean z) {
        this.questionDeleted = z;
    }

    /**
     * The load starts after the rows the adapter already holds. When notifyCallback is true, an
     * AnswerViewListener bound to this view is passed in; otherwise no listener is passed.
     */
    private void fetchAnswers(String str, boolean notifyCallback) {
        if (notifyCallback) {
            QuestionDataManager.getInstance().loadQuestion(str, this.answerAdapter.getCount(), new AnswerViewListener(this));
        } else {
            QuestionDataManager.getInstance().loadQuestion(str, this.answerAdapter.getCount(), null);
        }
    }

    public final int getAnswerCount() {
        return this.answerAdapter.getCount();
    }

    public void setHeaderView(AnswerHeaderView answerHeaderView) {
        this.listView.addHeaderView(answerHeaderView);
        this.headerView = answerHeaderView;
    }

    public final void loadCachedAnswers() {
        Question question = QuestionDataManager.getInstance().question;
        QuestionDataManager.getInstance().getQuestionExs();
        List<Answer> bestAnswers = QuestionDataManager.getInstance().getBestAnswers();
        List<Answer> otherAnswers = QuestionDataManager.getInstance().getOtherAnswers();
        this.answerAdapter.setQuestion(question);
        // Ownership is only ever switched on here. A non-owner load leaves any earlier mark in
        // place.
        if (QuestionDataManager.getInstance().isOwner()) {
            this.answerAdapter.markAsMyQuestion(true);
        }
        // Passing false, as opposed to true in appendAnswers, tells the adapter this is a fresh
        // fill of the cached answers.
        this.answerAdapter.setAnswers(bestAnswers, otherAnswers, false);
        updateHasMore(bestAnswers.size() + otherAnswers.size());
    }

    /**
     * Rebuilds the list and the header from the manager's cache once a load has succeeded.
     */
    public final void reset() {
        loadCachedAnswers();
        this.headerView.bindQuestion(false);
    }

    public final void appendAnswers() {
        this.listView.sendLoadingMessage();
        List<Answer> bestAnswers = QuestionDataManager.getInstance().getBestAnswers();
        List<Answer> otherAnswers = QuestionDataManager.getInstance().getOtherAnswers();
        this.answerAdapter.setAnswers(bestAnswers, otherAnswers, true);
        // updateHasMore runs after this line, so the count-based decision is the one the list ends
        // up with.
        boolean isHasMore = this.answerAdapter.isHasMore();
        this.listView.setHasMore(isHasMore);
        updateHasMore(bestAnswers.size() + otherAnswers.size());
    }

    private void updateHasMore(int n) {
        // Fewer than five cached answers in total ends paging. For example, 2 best + 2 other = 4
        // gives false, and 3 + 2 = 5 gives true.
        if (n < 5) {
            this.listView.setHasMore(false);
        } else {
            this.listView.setHasMore(true);
        }
    }

    public static void applyAdapter(AnswerView answerView, BaseAdapter adapter) {
        answerView.setAdapterInternal(adapter);
    }

    private void setAdapterInternal(BaseAdapter adapter) {
        // Sizes the footer to the service controller's screen height, replacing the constructor's
        // BaseActivity value.
        this.footerView.setHeight(Core.getInstance().getServiceController().getScreenHeight());
        this.listView.setAdapter(adapter);
        this.adapter = adapter;
        // Item clicks are switched off when there is no adapter, or when the list's only rows are
        // headers and footers with no data rows.
        if (this.listView.getAdapter() == null) {
            this.listView.setOnItemClickListener(null);
        } else if (this.listView.getCount() == this.listView.getHeaderViewsCount() + this.listView.getFooterViewsCount()) {
            this.listView.setOnItemClickListener(null);
        }
        scrollToSavedPosition();
        this.tipView.setNoAnswerImage(R.drawable.image_no_user_answer_this_question);
        this.tipView.setOthersPrompt(R.string.text_answer_no_user_answer_from_others);
    }

    private void scrollToSavedPosition() {
        // A stored position of 0 or less is restored with its pixel offset. Any positive stored
        // position jumps to row 1 instead.
        if (this.scrollPosition <= 0) {
            this.listView.setSelectionFromTop(this.scrollPosition, this.scrollOffset);
        } else {
            this.listView.setSelection(1);
        }
        scheduleScroll();
    }

    public final void scheduleScroll() {
        // Posting defers the footer resize to a later message loop pass, after the current layout
        // change has been queued.
        this.handler.post(new AnswerFooterResizer(this));
    }

    public final int getHeaderCount() {
        return this.headerView.getExCount();
    }

    public final void bindQuestionInfo(QuestionEx questionEx) {
        this.headerView.addQuestionEx(questionEx);
    }

    public final void addAnswer(Answer answer) {
        // New answers go in at index 0, the top of the answer rows, and the saved scroll is then
        // reapplied.
        this.answerAdapter.insertAnswer(answer, 0);
        scrollToSavedPosition();
    }

    public final void reloadAll() {
        // Detaches the listeners of both the answer adapter and the header. The lists and views
        // stay in place.
        this.answerAdapter.unregisterListeners();
        this.headerView.unregisterListener();
    }

    public final void notifyDataChanged() {
        this.answerAdapter.resetDisplay();
    }

    public final boolean isLoadingMore() {
        return this.listView.isInNormalState();
    }

    public static AnswerListAdapter getAnswerAdapterOf(AnswerView answerView) {
        return answerView.answerAdapter;
    }

    public static NoUserAnswerAdapter getTipView(AnswerView answerView) {
        return answerView.tipView;
    }

    public static AnswerDetailGuideAdapter getContentAdapter(AnswerView answerView) {
        return answerView.contentAdapter;
    }

    public static BaseAdapter getAdapter(AnswerView answerView) {
        return answerView.adapter;
    }

    public static DSRefreshListView getListView(AnswerView answerView) {
        return answerView.listView;
    }

    public static AnswerHeaderView getHeaderView(AnswerView answerView) {
        return answerView.headerView;
    }

    public static void setScrollPosition(AnswerView answerView, int n) {
        answerView.scrollPosition = n;
    }

    public static void setScrollOffset(AnswerView answerView, int n) {
        answerView.scrollOffset = n;
    }

    public static String getQuestionId(AnswerView answerView) {
        return answerView.questionId;
    }

    public static boolean isFromSearch(AnswerView answerView) {
        return answerView.fromSearch;
    }

    public static void markQuestionDeleted(AnswerView answerView, boolean b) {
        // Always stores true, whatever flag is passed.
        answerView.questionDeleted = true;
    }

    public static boolean isQuestionDeleted(AnswerView answerView) {
        return answerView.questionDeleted;
    }

    public static TextView getFooterView(AnswerView answerView) {
        return answerView.footerView;
    }

    public static AnswerDataCallback2 getCallback(AnswerView answerView) {
        return answerView.callback;
    }

    public static void fetchAnswersAndNotify(AnswerView answerView, String s, boolean b) {
        // Always requests with the callback attached, whatever flag is passed.
        answerView.fetchAnswers(s, true);
    }
}
