/*
 * Shows another user's profile as a pull-to-refresh list whose headers are the user-info view and
 * a three-tab indicator, with one paged adapter per tab (question, answer and group dynamics). A
 * pull-to-refresh requests the user info, while switching tabs or scrolling to the end requests
 * that tab's list. Each request's tag carries the tab index as its id and a refresh or more name.
 * The network callbacks record each outcome in loadState and pass responses to the matching
 * adapter, and onFinish decides when to bind the selected tab and end the refresh cycle. A second
 * indicator pinned below the title can stand in for the in-list one, and static accessors expose
 * the view's state to code outside the class.
 */
package com.jalsania.obnotix.user.other.page;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.BaseActivity;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.CircleUser;
import com.jalsania.obnotix.network.entity.OtherUserInfo;
import com.jalsania.obnotix.network.entity.OtherUserInfoBean;
import com.jalsania.obnotix.util.widget.DSRefreshListView;
import com.jalsania.obnotix.util.widget.DSUserRefreshListView;
import com.jalsania.obnotix.util.widget.Indicator;
import com.ccxz.dadsa.R;

import org.apache.http.client.methods.HttpUriRequest;

import unnamed.AnswerState;
import unnamed.DialogNetTag;
import unnamed.EmptyAnswerAdapter;
import unnamed.ErrorReporter;
import unnamed.IndexChangeListener;
import unnamed.IndicatorConfig;
import unnamed.NetResponse;
import unnamed.OtherUserAnswerAdapter;
import unnamed.OtherUserCircleAdapter;
import unnamed.OtherUserHeaderRunnable;
import unnamed.OtherUserItemClickListener;
import unnamed.OtherUserScrollListener;
import unnamed.PagedBaseAdapter;
import unnamed.RefreshListener4;
import unnamed.QuestionListAdapter2;
import unnamed.Refreshable;
import unnamed.TipsXNetTag;
import unnamed.ObnotixApi;
import unnamed.XNetListener;

/**
 * Acts as the list's refresh listener, both indicators' index listener and the listener for every
 * network request it sends.
 */
public class OtherUserView extends RelativeLayout implements RefreshListener4, IndexChangeListener, XNetListener {

    /**
     * Indexed by tab, in the same order as adapters and moreTags; the tab index is also the tag
     * id, which lets isDynamicTag map a finished request back to its tab.
     */
    private static final String[] refreshTags = new String[]{
            "NET_GET_QUESTION_DYNAMIC_REFRESH",
            "NET_GET_ANSWER_DYNAMIC_REFRESH",
            "NET_GET_GROUP_DYNAMIC_REFRESH"
    };
    private static final String[] moreTags = new String[]{
            "NET_GET_QUESTION_DYNAMIC_MORE",
            "NET_GET_ANSWER_DYNAMIC_MORE",
            "NET_GET_GROUP_DYNAMIC_MORE"
    };

    /**
     * Per-tab page size and load-more switch, passed to each adapter in the constructor.
     */
    private static final int[] pageSizes = new int[]{10, 10, 10};
    private static final boolean[] loadMoreEnabled = new boolean[]{true, true, true};

    private PagedBaseAdapter[] adapters = new PagedBaseAdapter[3];

    private Context context = null;
    private int currentTab = 1; //default shows answer dynamic

    private EmptyAnswerAdapter emptyAdapter = null;
    private String[] emptyPrompts;
    private DSRefreshListView listView = null;
    private boolean followable = true;
    /**
     * Once set, onFinish no longer takes its first-load branch.
     */
    private boolean initialLoaded = false;

    private Handler handler;
    /**
     * Written from outside through setSavedPosition and setSavedOffset, and read by bindAdapter to
     * restore the scroll position.
     */
    private int savedPosition;
    private int savedOffset;

    private String userId;

    private Refreshable listener;
    private AnswerState loadState;

    private IndicatorConfig indicatorData;
    private Indicator firstIndicator;
    private Indicator secondIndicator;
    private Indicator activeIndicator;
    private OtherUserInfoView infoView;
    private TextView footerView;
    private AdapterView.OnItemClickListener itemClickListener;

    public OtherUserView(Context context) {
        this(context, null);
    }

    public OtherUserView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OtherUserView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        this.handler = new Handler();
        // Three slots, one per tab; onFailure and onSuccess write 2 or 1 into a tab's
        // slot, and onRefresh resets them to 0 when flag is set.
        this.loadState = new AnswerState(3, true);

        QuestionListAdapter2 questionAdapter = new QuestionListAdapter2(this.context, null, pageSizes[0], loadMoreEnabled[0]);
        OtherUserAnswerAdapter answerAdapter = new OtherUserAnswerAdapter(this.context, null, pageSizes[1], loadMoreEnabled[1]);
        OtherUserCircleAdapter circleAdapter = new OtherUserCircleAdapter(this.context, null, pageSizes[2], loadMoreEnabled[2]);

        this.adapters[0] = questionAdapter;
        this.adapters[1] = answerAdapter;
        this.adapters[2] = circleAdapter;

        this.indicatorData = new IndicatorConfig();
        this.firstIndicator = new Indicator(this.context);
        String[] unselected = this.context.getResources().getStringArray(R.array.text_array_other_user_dynamic);
        this.firstIndicator.setTitles(unselected, indicatorData, 0);
        this.secondIndicator = new Indicator(this.context);
        this.secondIndicator.setTitles(unselected, indicatorData, 0);
        // The copy pinned to the top of this layout stays hidden until showSecondIndicator makes
        // it the active indicator.
        this.secondIndicator.setVisibility(INVISIBLE);
        this.activeIndicator = firstIndicator;
        this.infoView = new OtherUserInfoView(this.context);

        this.listView = new DSUserRefreshListView(this.context);
        this.listView.setHeaderDividersEnabled(false);
        this.listView.setDividerHeight(0);

        this.listView.hideFooter();
        this.listView.setHeaderBackground(R.drawable.background_user_info_top);
        this.listView.setSelector(getResources().getDrawable(R.color.transparent));
        this.listView.setRefreshListener(this);

        this.footerView = new TextView(this.context);
        // A blank footer one screen tall lets the list scroll its headers away even when a tab has
        // few or no rows.
        footerView.setHeight(BaseActivity.screenHeight);
        this.addView(listView, new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        // Places the pinned indicator just below the title bar.
        layoutParams.topMargin = getContext().getResources().getDimensionPixelSize(R.dimen.title_height);
        addView(secondIndicator, layoutParams);
        // Header order gives infoView list position 0 and firstIndicator position 1, which
        // bindAdapter relies on when it calls setSelection(1).
        this.listView.addHeaderView(this.infoView);
        this.listView.addHeaderView(this.firstIndicator);
        this.listView.addFooterView(this.footerView);
        this.listView.setOnScrollListener(new OtherUserScrollListener(this));
        this.emptyAdapter = new EmptyAnswerAdapter(getContext());
        this.firstIndicator.setOnIndexChangeListener(this);
        this.secondIndicator.setOnIndexChangeListener(this);
    }

    public final void refresh() {
        this.listView.showRefreshing();
    }

    public void setFollowable(boolean value) {
        this.followable = value;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setOtherUserViewListener(Refreshable listener) {
        this.listener = listener;
    }

    /**
     * True only when the id is a valid tab index and the name is one of that tab's two names. For
     * example, id 1 with NET_GET_ANSWER_DYNAMIC_MORE matches. The user-info tag never matches,
     * because no tab uses its name.
     */
    private static boolean isDynamicTag(XNetTag tag) {
        final int id = tag.getId();
        if (id < 0 || id >= refreshTags.length) {
            return false;
        }

        final String name = tag.getName();
        return moreTags[id].equals(name) || refreshTags[id].equals(name);
    }

    /**
     * Chooses refresh or more names for currentTab. A refresh for a tab other than the one the
     * pending pull-to-refresh selected gets a loading dialog tag. After onFinish clears
     * selectedIndex to -1, every tab-switch refresh gets one. All other requests get a tips tag.
     */
    private XNetTag buildRequestTag(boolean isRefresh) {
        String name;
        if (isRefresh) {
            name = refreshTags[currentTab];
        } else {
            name = moreTags[currentTab];
        }

        if (isRefresh && currentTab != loadState.selectedIndex) {
            return new DialogNetTag(currentTab, name, getContext(), getResources().getString(R.string.text_loading));
        }
        return new TipsXNetTag(currentTab, name, getContext());
    }

    /**
     * Shows the adapter, or the empty adapter if the tab has no rows, then syncs the indicator and
     * load-more state and restores the scroll position.
     */
    private void bindAdapter(PagedBaseAdapter adapter) {
        footerView.setHeight(Core.getServiceController().getScreenHeight());
        listView.setAdapter(adapter);

        // If the count equals only the headers plus footers, the adapter added no rows. For
        // example, two headers, one footer and a count of 3 means the tab is empty.
        if (listView.getAdapter() == null ||
                listView.getCount() == listView.getHeaderViewsCount() + listView.getFooterViewsCount()) {
            listView.setOnItemClickListener(null);

            // The prompt array is loaded once and indexed by tab.
            if (emptyPrompts == null) {
                emptyPrompts = context.getResources().getStringArray(R.array.text_array_empty_dynamic_prompt);
            }
            if (currentTab >= 0 && currentTab < emptyPrompts.length) {
                emptyAdapter.setPrompt(emptyPrompts[currentTab]);
            }
            listView.setAdapter(emptyAdapter);
        } else {
            // One click listener is created lazily and reused across binds; it is removed while
            // the empty adapter is shown.
            if (itemClickListener == null) {
                itemClickListener = new OtherUserItemClickListener(this);
            }
            listView.setOnItemClickListener(itemClickListener);
        }

        this.activeIndicator.update();
        updateHasMore(adapter.hasMore());
        // A saved position of zero or less is restored with its offset; any larger position snaps
        // to position 1, the in-list indicator.
        if (this.savedPosition <= 0) {
            listView.setSelectionFromTop(this.savedPosition, this.savedOffset);
        } else {
            listView.setSelection(1);
        }

        // Posting defers the header work until after the current UI-thread work, including the
        // adapter change above.
        handler.post(new OtherUserHeaderRunnable(this));
    }

    private void updateHasMore(boolean hasMore) {
        if (hasMore) {
            listView.setHasMore(true);
        } else {
            listView.setHasMore(false);
        }
    }

    @Override
    public final void onStart(XNetTag tag) {
    }

    @Override
    public final void onRequest(XNetTag tag, HttpUriRequest request) {
    }

    @Override
    public final void onFailure(XNetTag tag, Throwable error) {
        // A null tag is ignored. The user-info failure is reported and marks the left slot 2,
        // while a dynamic failure marks its own tab's slot 2.
        if (tag != null) {
            if (tag.getName().equals("NET_GET_OTHER_USER_INFO")) {
                ErrorReporter.report(error, "9030", "");
                this.loadState.setLeft(1, 2);
            }
            if (isDynamicTag(tag)) {
                loadState.setValueAt(tag.getId(), 2);
            }
        }
    }

    @Override
    public final void onSuccess(XNetTag tag, String url, NetResponse response) {
        if (tag == null) {
            return;
        }

        // The response is cast on the assumption that the info tag always returns an
        // OtherUserInfoBean. Its user also becomes the author for the group adapter.
        if ("NET_GET_OTHER_USER_INFO".equals(tag.getName())) {
            OtherUserInfo userInfo = ((OtherUserInfoBean) response).value;
            OtherUserCircleAdapter adapter = (OtherUserCircleAdapter) this.adapters[2];
            CircleUser author = new CircleUser();
            author.uId = userInfo.uId;
            author.uName = userInfo.uName;
            author.uPicUrl = userInfo.upicUrl;
            adapter.setAuthor(author);
            this.infoView.bindData(userInfo, this.followable);
            this.loadState.setLeft(1, 1);
        } else {
            final int id = tag.getId();
            final String name = tag.getName();
            if (isDynamicTag(tag)) {
                // Marks the tab as loaded. The tag name then decides whether the response replaces
                // the adapter's data or is appended to it.
                this.loadState.setValueAt(id, 1);
                PagedBaseAdapter adapter = this.adapters[id];
                if (refreshTags[id].equals(name)) {
                    adapter.refreshData(response);
                } else if (moreTags[id].equals(name)) {
                    adapter.loadMoreData(response);
                }
            }
            // Resets the title alpha to 0 after every non-info response, including ones that are
            // not dynamic tags.
            this.onScroll(0);
        }
    }

    @Override
    public final void onFinish(XNetTag tag) {
        // The first-load branch runs once, when loadState first reports a first result. It hides
        // the loading indicator and, if isFirstTrue, shows the selected tab.
        if (!initialLoaded && this.loadState.hasFirstResult()) {
            if (this.loadState.firstResult == 2 && this.listener != null) {
                listener.hideLoading();
            }

            if (this.loadState.isFirstTrue()) {
                if (this.listener != null) {
                    listener.hideLoading();
                }

                if (isDynamicTag(tag) || "NET_GET_OTHER_USER_INFO".equals(tag.getName())) {
                    showTab(this.loadState.selectedIndex);
                }
            }
            initialLoaded = true;
        } else {
            if (isDynamicTag(tag)) {
                // Outside a refresh, selectedIndex is -1, so any finished tab request shows its
                // own tab. The loading message is sent only for load-more requests.
                if (tag.getId() != this.loadState.selectedIndex) {
                    showTab(tag.getId());
                }
                if (moreTags[tag.getId()].equals(tag.getName())) {
                    listView.sendLoadingMessage();
                }
            }

            // The && tests bind before the ||, so either full pair can pass on its own.
            if (this.loadState.hasResult() && this.loadState.isFirstTrue() ||
                    this.loadState.result == 1 && this.loadState.hasFirstResult()) {
                if (isDynamicTag(tag) && tag.getId() == this.loadState.selectedIndex ||
                        "NET_GET_OTHER_USER_INFO".equals(tag.getName())) {
                    showTab(this.loadState.selectedIndex);
                }
            }
        }

        // Once loadState has its overall result, the refresh cycle ends: selectedIndex goes to -1
        // and ready to false. Tab switches then use a dialog tag and bind cached data at once.
        if (loadState.hasResult()) {
            listView.runDefaultRefresh();
            loadState.selectedIndex = -1;
            loadState.ready = false;
        }
    }

    /**
     * Indexes outside 0..2, such as -1, are ignored. The saved adapter is compared because the
     * list may currently hold the empty adapter, and only a different adapter is rebound.
     */
    private void showTab(final int selectedIndex) {
        if (selectedIndex >= 0 && selectedIndex < this.adapters.length) {
            final PagedBaseAdapter adapter = this.adapters[selectedIndex];
            if (listView.getAdapter() == null || listView.getSavedAdapter() != adapter) {
                bindAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
                updateHasMore(adapter.hasMore());
            }
        }
    }

    @Override
    public final void onIndexChanged(int index) {
        this.currentTab = index;
        if (this.currentTab >= 0 && this.currentTab < loadMoreEnabled.length) {
            // A slot other than 1 (never loaded, reset by refresh, or failed) triggers a fresh
            // request starting at offset 0. A loaded tab is bound at once unless a refresh is
            // still in progress, in which case onFinish binds it.
            boolean lazyLoad = this.loadState.values[this.currentTab] != 1;
            PagedBaseAdapter adapter = this.adapters[this.currentTab];

            if (lazyLoad) {
                ObnotixApi.getOtherUserList(buildRequestTag(true), this.userId,
                        this.currentTab, 0, adapter.getNextPage(), this);
            } else if (!this.loadState.ready) {
                bindAdapter(adapter);
            }
            activeIndicator.select(index, false);
        }
    }

    @Override
    public final void onRefresh(DSRefreshListView refreshView) {
        // The flag passed to AnswerState in the constructor is true. So the right slot and every
        // tab slot are also cleared, and each tab reloads the next time it is chosen.
        this.loadState.result = 0;
        this.loadState.leftValue = 0;
        if (this.loadState.flag) {
            this.loadState.rightValue = 0;
            for (int i = 0; i < this.loadState.values.length; i++) {
                this.loadState.values[i] = 0;
            }
        }
        // ready and selectedIndex mark a refresh in progress for the current tab. onFinish and
        // onIndexChanged test them.
        this.loadState.ready = true;
        this.loadState.selectedIndex = currentTab;

        // The loading indicator is shown only while firstResult is still 0.
        if (this.loadState.firstResult == 0 && listener != null) {
            listener.showLoading();
        }
        ObnotixApi.getOtherUserInfo(new XNetTag("NET_GET_OTHER_USER_INFO"), this.userId, this);
        this.activeIndicator.select(currentTab, true);
    }

    @Override
    public final void onLoadMore(DSRefreshListView listView) {
        // Requests the next page at an offset equal to the rows the adapter already holds. Nothing
        // is sent when the adapter reports no more data.
        PagedBaseAdapter adapter = this.adapters[currentTab];
        if (adapter != null && adapter.hasMore()) {
            ObnotixApi.getOtherUserList(buildRequestTag(false), this.userId, this.currentTab,
                    adapter.getDataSize(), adapter.getNextPage(), OtherUserView.this);
        }
    }

    private void onScroll(float alpha) {
        // The title alpha is changed only when the host is an OtherUserActivity; otherwise the
        // call does nothing.
        if (getContext() instanceof OtherUserActivity) {
            ((OtherUserActivity) getContext()).setTitleAlpha(alpha);
        }
    }

    /**
     * Copies the selection from the indicator being replaced, so the tab shown stays the same
     * across the swap.
     */
    public static void showFirstIndicator(OtherUserView view) {
        view.firstIndicator.select(view.activeIndicator.getSelectedIndex(), false);
        view.secondIndicator.setVisibility(INVISIBLE);
        view.activeIndicator = view.firstIndicator;
    }

    public static void showSecondIndicator(OtherUserView view) {
        view.secondIndicator.select(view.activeIndicator.getSelectedIndex(), false);
        view.secondIndicator.setVisibility(VISIBLE);
        view.activeIndicator = view.secondIndicator;
    }

    public static void notifyScroll(OtherUserView view, float alpha) {
        view.onScroll(alpha);
    }

    /**
     * Returns the live array, not a copy.
     */
    public static PagedBaseAdapter[] getAdapters(OtherUserView view) {
        return view.adapters;
    }

    public static int getCurrentTab(OtherUserView view) {
        return view.currentTab;
    }

    public static Indicator getSecondIndicator(OtherUserView view) {
        return view.secondIndicator;
    }

    public static DSRefreshListView getListView(OtherUserView view) {
        return view.listView;
    }

    /**
     * Read by bindAdapter on the next bind; a value of zero or less keeps savedOffset.
     */
    public static void setSavedPosition(OtherUserView view, int value) {
        view.savedPosition = value;
    }

    public static void setSavedOffset(OtherUserView view, int value) {
        view.savedOffset = value;
    }

    public static TextView getFooterView(OtherUserView view) {
        return view.footerView;
    }
}
