/*
 * Drives MainFragment's question list. It builds the banner header and the filter popup, requests
 * pages of questions, and passes the results to the fragment's refresh handler. A pull-to-refresh
 * asks for 10 questions from offset 0. A load-more asks for 10 more from questionCount. onSuccess
 * caches the response and calls handleQuestionResult, which posts the list as message 0 for a
 * refresh or 1 for an added page. QuestionListObserver is registered with Notifier during
 * construction and feeds app events back into this object.
 */
package unnamed;

import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.main.MainFragment;
import com.jalsania.obnotix.network.entity.QsUpBean;
import com.jalsania.obnotix.network.entity.Question;
import com.jalsania.obnotix.util.widget.DSRefreshListView;
import com.jalsania.obnotix.util.widget.DSRefreshListViewWithRandom;
import com.ccxz.dadsa.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import org.apache.http.client.methods.HttpUriRequest;

public final class QuestionListController implements FilterPopupCallback, RefreshListener4, XNetListener {
    public final MainFragment fragment;
    /**
     * Set to true only in onFailure, when a request fails while no questions are loaded.
     * updateErrorVisibility reads it to swap the list for the error view.
     */
    boolean hasError;
    public boolean loading;
    private ViewGroup networkErrorView;
    /**
     * Offset for the next load-more request. onRefresh resets it to 0, and each result raises it
     * or replaces it with that page's size.
     */
    private int questionCount;
    FilterSelection requestParams;
    public FilterPopup filterPopup;
    /**
     * True while the filter popup is shown: onShown sets it, and onCancelled and onApplied clear
     * it.
     */
    public boolean loadingMore;
    private FilterDirtyState pageParams;
    public Observer observer;
    public DSRefreshListViewWithRandom listView;
    public QuestionAdapter adapter;
    /**
     * Shared with the adapter. setQuestionMarked edits its items in place, and onFailure checks
     * its size.
     */
    List<Question> questions;

    public QuestionListController(MainFragment fragment, View rootView, String title) {
        this.fragment = fragment;
        this.hasError = false;
        this.loading = false;
        this.questionCount = 0;
        this.loadingMore = false;
        this.listView = (DSRefreshListViewWithRandom) rootView.findViewById(R.id.list);
        // If the fragment already holds a message layout, that layout is removed from the list
        // headers before a fresh one is made, so repeated construction does not stack headers.
        if (MainFragment.getMessageLayout(this.fragment) != null) {
            this.listView.removeHeaderView(MainFragment.getMessageLayout(this.fragment));
        }

        FragmentActivity activity = this.fragment.getActivity();
        LinearLayout container = new LinearLayout(activity);
        MainFragment.setMessageLayout(this.fragment, container);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the header spans the list width and takes
        // the height of its banners.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(-1, -2);
        MainFragment.getMessageLayout(this.fragment).setLayoutParams(layoutParams);
        BannerManager bannerManager = new BannerManager(this.fragment.getActivity(), new int[]{6});
        bannerManager.addTo(MainFragment.getMessageLayout(this.fragment));
        this.listView.addHeaderView(MainFragment.getMessageLayout(this.fragment));
        this.listView.setRefreshListener(this);
        this.listView.setOnScrollListener(new LoadMoreScrollListener());
        this.listView.hideFooter();
        // Both fields are still null here, so these checks always create them. The filter popup
        // built below shares both objects, so its edits reach the requests.
        if (this.requestParams == null) {
            this.requestParams = new FilterSelection(title, true, true);
        }

        if (this.pageParams == null) {
            this.pageParams = new FilterDirtyState();
        }

        // The observer stays in a public field after it is added to Notifier, so the same instance
        // remains available.
        this.observer = new QuestionListObserver(this);
        Notifier.getInstance();
        Notifier.addObserver(this.observer);
        this.questions = new ArrayList<>();
        this.adapter = new QuestionAdapter(this.fragment.getActivity(), this.questions, new QuestionNavigator(this));
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new QuestionItemClickListener2(this));
        activity = this.fragment.getActivity();
        RelativeLayout titleLayout = MainFragment.getTitleLayout(this.fragment);
        MainFragment.getContentLayout(this.fragment);
        this.filterPopup = new FilterPopup(activity, titleLayout, this, this.requestParams, this.pageParams);
        this.networkErrorView = (ViewGroup) rootView.findViewById(R.id.relativeLayout_network_error);
        // Taps on the error view go to the fragment's own click listener, not to this controller.
        this.networkErrorView.setOnClickListener(fragment);
        // hasError is false at this point, so the first call shows the list and hides the error
        // view.
        this.updateErrorVisibility();
    }

    /**
     * Always hides the error view first. It then shows that view and hides the list only when
     * hasError is set; otherwise it makes the list visible.
     */
    void updateErrorVisibility() {
        this.networkErrorView.setVisibility(View.GONE);
        if (this.hasError) {
            this.networkErrorView.setVisibility(View.VISIBLE);
            this.listView.setVisibility(View.GONE);
        } else {
            this.listView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Sets hasMarked on every loaded question whose id equals questionId. A null or empty id, or
     * an empty list, changes nothing. The loop does not stop at the first match, so duplicate ids
     * are all updated.
     */
    static void setQuestionMarked(QuestionListController controller, String questionId, boolean hasMarked) {
        if (questionId != null && !TextUtils.isEmpty(questionId) && controller.questions != null && !controller.questions.isEmpty()) {
            for (Question question : controller.questions) {
                if (question.id.equals(questionId)) {
                    question.hasMarked = hasMarked;
                }
            }
        }
    }

    @Override
    public final void onFailure(XNetTag xNetTag, Throwable throwable) {
        ErrorReporter.report(throwable, "9004", "");
        // Every failure is reported, but the error view replaces the list only when nothing is
        // loaded. A failed load-more over existing items keeps the list.
        if (this.questions.size() == 0) {
            this.hasError = true;
            this.updateErrorVisibility();
        }

    }

    @Override
    public final void onFinish(XNetTag xNetTag) {
        // The tag name tells a refresh from a load-more. A finished refresh clears loading and
        // ends the list's refresh state. A finished load-more signals the list's loading state.
        // Other tags are ignored.
        if ("com.jalsania.network.refreshQuestion".equals(xNetTag.getName())) {
            this.loading = false;
            this.listView.runDefaultRefresh();
        } else if ("com.jalsania.network.moreQuestion".equals(xNetTag.getName())) {
            this.listView.sendLoadingMessage();
        }

    }

    @Override
    public final void onRequest(XNetTag xNetTag, HttpUriRequest httpUriRequest) {
    }

    @Override
    public final void onStart(XNetTag xNetTag) {
    }

    @Override
    public final void onSuccess(XNetTag xNetTag, String reason, NetResponse response) {
        QsUpBean questionsUpBean = (QsUpBean) response;
        // The cache key is always the refresh tag name, for load-more responses as well.
        CacheUtil.putObject("com.jalsania.network.refreshQuestion", questionsUpBean);
        this.handleQuestionResult(questionsUpBean, xNetTag.getName());
    }

    /**
     * Example: a refresh that returns 10 questions sets questionCount to 10 and sends what 0. A
     * following load-more that returns 7 makes it 17 and sends what 1, so the next page starts at
     * 17. For any other tag name, what is not set and the count stays unchanged.
     */
    public final void handleQuestionResult(QsUpBean questionsUpBean, String tagName) {
        ArrayList<Question> questions = questionsUpBean.value.qs;
        Message message = MainFragment.getRefreshHandler(this.fragment).obtainMessage();
        message.obj = questions;
        if ("com.jalsania.network.refreshQuestion".equals(tagName)) {
            message.what = 0;
            this.questionCount = questions.size();
        } else if ("com.jalsania.network.moreQuestion".equals(tagName)) {
            message.what = 1;
            this.questionCount += questions.size();
        }

        message.sendToTarget();
    }

    @Override
    public final void onRefresh(DSRefreshListView dsRefreshListView) {
        // Each refresh rebuilds the banner header. The layout's views are cleared, and a new
        // BannerManager is stored on the fragment and added to the layout.
        if (MainFragment.getMessageLayout(this.fragment) != null) {
            MainFragment.getMessageLayout(this.fragment).removeAllViews();
            BannerManager manager = new BannerManager(this.fragment.getActivity(), new int[]{6});
            MainFragment.setAdapter(this.fragment, manager);
            MainFragment.getAdapter(this.fragment).addTo(MainFragment.getMessageLayout(this.fragment));
        }

        List<String> selectedKeys = this.requestParams.getSelectedKeys();
        Analytics.onEvent(this.fragment.getActivity(), "1204", "");
        // Zeroed before the request, so the refresh asks for the first page at offset 0.
        this.questionCount = 0;
        XNetTag tipsXNetTag;
        // While the error view is showing, a MessageTask tag with a fixed text is used instead of
        // the plain TipsXNetTag. Both carry the refresh tag name, so onFinish and
        // handleQuestionResult treat them the same.
        if (this.networkErrorView.getVisibility() == View.VISIBLE) {
            tipsXNetTag = new MessageTask("com.jalsania.network.refreshQuestion", this.fragment.getActivity(), "请稍等~~");
        } else {
            tipsXNetTag = new TipsXNetTag("com.jalsania.network.refreshQuestion", this.fragment.getActivity());
        }

        // Arguments are the filter keys, a page size of 10, the offset, the subject and type dirty
        // flags from pageParams, and 0.
        ObnotixApi.getQuestionsUp(tipsXNetTag, this, selectedKeys, 10, this.questionCount, this.pageParams.isSubjectDirty(), this.pageParams.isTypeDirty(), 0);
    }

    @Override
    public final void onLoadMore(DSRefreshListView dsRefreshListView) {
        // Same request as onRefresh but tagged as load-more and starting at questionCount; after
        // two pages of 10 the offset is 20.
        TipsXNetTag tipsXNetTag = new TipsXNetTag("com.jalsania.network.moreQuestion", this.fragment.getActivity());
        ObnotixApi.getQuestionsUp(tipsXNetTag, this, this.requestParams.getSelectedKeys(), 10, this.questionCount, this.pageParams.isSubjectDirty(), this.pageParams.isTypeDirty(), 0);
    }

    @Override
    public final void onShown() {
        this.loadingMore = true;
    }

    @Override
    public final void onCancelled() {
        this.loadingMore = false;
        MainFragment.getFilterButton(this.fragment).setSelected(false);
    }

    @Override
    public final void onApplied() {
        // Applying a filter updates the title from requestParams and scrolls to the top; it does
        // not start a request itself.
        MainFragment.getTitleText(this.fragment).setText(this.requestParams.getTitle());
        this.loadingMore = false;
        MainFragment.getFilterButton(this.fragment).setSelected(false);
        Analytics.onEvent(this.fragment.getActivity(), "1211", "");
        this.listView.smoothScrollToTop();
    }
}
