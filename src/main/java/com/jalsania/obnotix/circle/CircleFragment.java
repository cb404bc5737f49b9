/*
 * Shows one circle tab: a pull-to-refresh list of CircleTopic items under a banner header. Circle
 * type 3 adds a grade filter, and type 4 can show a login prompt or a no-follow placeholder.
 * onCreateView builds the views and listeners, clears loaded, re-registers its Notifier observer
 * and calls ensureLoaded, which puts the list into its refreshing state once per created view.
 * loadTopics requests 15 topics at a time, while addTopics and updateHasMore merge a page and
 * record whether more exist. The public static methods take the fragment as a parameter and read
 * or write its private fields.
 */
package com.jalsania.obnotix.circle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.jalsania.obnotix.BaseFragment;
import com.jalsania.obnotix.network.entity.CircleTopic;
import com.jalsania.obnotix.util.widget.DSRefreshListViewWithRandom;
import com.ccxz.dadsa.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import unnamed.Analytics;
import unnamed.BannerManager;
import unnamed.CircleActivityLauncher;
import unnamed.CircleFragmentObserver;
import unnamed.CircleListCallback;
import unnamed.CircleRefreshListener;
import unnamed.CircleTopicAdapter;
import unnamed.CircleTopicItemClickListener;
import unnamed.GradeFilterListener;
import unnamed.GradeFilterOpenListener;
import unnamed.GradeFilterPopup;
import unnamed.LoadMoreScrollListener;
import unnamed.Notifier;
import unnamed.PreferenceStore;
import unnamed.TipsXNetTag;
import unnamed.UserManager;
import unnamed.ObnotixApi;

public class CircleFragment extends BaseFragment {
    public static View getRootView(CircleFragment fragment) {
        return fragment.rootView;
    }

    public static int getCircleType(CircleFragment fragment) {
        return fragment.circleType;
    }

    public static DSRefreshListViewWithRandom getListView(CircleFragment fragment) {
        return fragment.listView;
    }

    public static CircleTopicAdapter getAdapter(CircleFragment fragment) {
        return fragment.adapter;
    }

    public static GradeFilterPopup getGradeHelper(CircleFragment fragment) {
        return fragment.gradeHelper;
    }

    public static void setGradeId(CircleFragment fragment, int gradeId) {
        fragment.gradeId = gradeId;
    }

    public static int getGradeId(CircleFragment fragment) {
        return fragment.gradeId;
    }

    // Always marks the fragment as loaded, whatever value is passed.
    public static void setLoaded(CircleFragment fragment, boolean loaded) {
        fragment.loaded = true;
    }

    public static List getTopics(CircleFragment fragment) {
        return fragment.topics;
    }

    public static void setHeaderHelper(CircleFragment fragment, BannerManager headerHelper) {
        fragment.headerHelper = headerHelper;
    }

    public static BannerManager getHeaderHelper(CircleFragment fragment) {
        return fragment.headerHelper;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_circle, null);
        gradeFilterButton = (ImageButton) rootView.findViewById(R.id.imageButton_circle_grade_filter);
        listView = (DSRefreshListViewWithRandom) rootView.findViewById(R.id.listView_circle);
        noFollowView = rootView.findViewById(R.id.image_nofollow);
        needLoginView = rootView.findViewById(R.id.need_login);
        needLoginView.findViewById(R.id.view_go_login).setOnClickListener(new CircleActivityLauncher(this));

        // CircleActivity sets this argument to the tab position, so it runs 0–4 and also indexes
        // CircleActivity.tabTypes.
        circleType = getArguments().getInt(ARG_CIRCLE_TYPE);

        // Only type 3 gets a GradeFilterPopup and restores its saved grade, with 0 if none was
        // saved. Types 0–2 hide the filter button, and type 4 falls to default and leaves the
        // button as the layout defines it.
        switch (circleType) {
            case 3:
                gradeHelper = new GradeFilterPopup(getActivity());
                gradeFilterButton.setVisibility(View.VISIBLE);
                gradeId = PreferenceStore.getInstance().getInt(KEY_GRADE_ID, 0);
                break;
            case 2:
            case 1:
            case 0:
                gradeFilterButton.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        // The header is rebuilt on every onCreateView, with a new BannerManager for this tab's
        // tabTypes value.
        if (headerView != null) {
            listView.removeHeaderView(headerView);
        }
        headerView = new LinearLayout(getActivity());
        headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        headerHelper = new BannerManager(getActivity(), new int[]{CircleActivity.tabTypes[circleType]});
        headerHelper.addTo(headerView);
        listView.addHeaderView(headerView);

        // A fresh topic list is made for each view. The adapter renders this same list, and
        // loadTopics takes its offset from its size.
        topics = new ArrayList<CircleTopic>();
        adapter = new CircleTopicAdapter(getActivity().getApplicationContext(), topics, 1, null);

        listView.setNoMoreText(R.string.text_no_more);
        listView.setForcePerformMore(true);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new LoadMoreScrollListener());
        listView.setRefreshListener(new CircleRefreshListener(this));

        // gradeHelper is null for every type but 3, so the grade listener is attached only there.
        if (gradeHelper != null) {
            gradeHelper.gradeListener = new GradeFilterListener(this);
        }

        gradeFilterButton.setOnClickListener(new GradeFilterOpenListener(this));
        listView.setOnItemClickListener(new CircleTopicItemClickListener(this));

        updateVisibility();

        // Cleared just before ensureLoaded so each newly created view triggers its own refresh.
        loaded = false;

        listView.hideFooter();

        // Removing the previous observer first keeps one registration per fragment when the view
        // is recreated; onDestroy removes the last one.
        if (observer != null) {
            Notifier.getInstance().removeObserver(observer);
        }
        observer = new CircleFragmentObserver(this);
        Notifier.getInstance().addObserver(observer);

        ensureLoaded();

        return rootView;
    }

    public static LinearLayout getHeaderView(CircleFragment fragment) {
        return fragment.headerView;
    }

    public static void updateVisibility(CircleFragment fragment) {
        fragment.updateVisibility();
    }

    private boolean isCircleAvailable() {
        // Only type 4 needs a logged-in user; every other type counts as available.
        return circleType != 4 || UserManager.getInstance().isLoggedIn();
    }

    private void updateVisibility() {
        if (isCircleAvailable()) {
            needLoginView.setVisibility(View.GONE);
        } else {
            needLoginView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
        // noFollowView shows only for type 4 with a logged-in user whose followingCount is 0 or
        // less. Because of the short-circuit, getUser() is reached only when isLoggedIn() is true.
        if (!isCircleAvailable() || !(circleType == 4 && UserManager.getInstance().getUser().followingCount
                <= 0)) {
            noFollowView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        } else {
            noFollowView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }

    public final void applyCircleId(long circleId) {
        adapter.removeTopic(circleId);
    }

    public static void trackPageView(CircleFragment fragment) {
        String pageId = "3509";
        // Types outside 0–4 keep the initial page id, the same one as type 0.
        switch (fragment.circleType) {
            case 0:
                pageId = "3509";
                break;
            case 1:
                pageId = "3508";
                break;
            case 2:
                pageId = "3510";
                break;
            case 3:
                pageId = "3511";
                break;
            case 4:
                pageId = "3507";
                break;
        }
        Analytics.onEvent(fragment.getActivity(), pageId, "");
    }

    public static void loadTopics(CircleFragment fragment, boolean isFirstPage) {
        // An unavailable circle sends no request and resets the list state instead.
        if (!fragment.isCircleAvailable()) {
            fragment.resetListState();
        } else {
            // The offset is 0 for the first page and topics.size() otherwise, with a page size of
            // 15. With 30 topics loaded, the next request asks for 15 starting at 30.
            ObnotixApi.getCircleList(new TipsXNetTag("GET_CIRCLE_LIST", fragment.getActivity()),
                    new CircleListCallback(fragment, isFirstPage),
                    CircleActivity.tabTypes[fragment.circleType],
                    fragment.gradeId,
                    isFirstPage ? 0 : fragment.topics.size(),
                    15);
        }
    }

    public static void updateHasMore(CircleFragment fragment, int count) {
        // A page shorter than 15 is taken to mean no more exist, so 14 turns more off. Exactly 15
        // leaves it on, so the next request may come back empty.
        if (count < 15) {
            fragment.listView.setHasMore(false);
        } else {
            fragment.listView.setHasMore(true);
        }
    }

    // Appends the topics not already in the list and returns how many were added.
    public static int addTopics(CircleFragment fragment, List list) {
        int added = 0;
        if (list != null && list.size() > 0) {
            added = 0;
            for (CircleTopic topic : (List<CircleTopic>) list) {
                // List.contains decides duplicates, so CircleTopic equality matters: a page of 3
                // with 1 already present adds 2. A null or empty list returns 0.
                if (!fragment.topics.contains(topic)) {
                    fragment.topics.add(topic);
                    added++;
                }
            }
            return added;
        }
        return added;
    }

    public static void resetListState(CircleFragment fragment) {
        fragment.resetListState();
    }

    /**
     * Runs when the circle is unavailable. It calls the list's default-refresh and loading-message
     * steps, then re-evaluates the login and no-follow views.
     */
    private void resetListState() {
        listView.runDefaultRefresh();
        listView.sendLoadingMessage();
        updateVisibility();
    }

    public final void ensureLoaded() {
        // Returns early when already loaded, before onCreateView has set rootView, or when
        // detached. loaded is set before the refreshing state is shown, so repeated calls from
        // CircleActivity on focus or tab change start at most one refresh per created view.
        if (loaded || rootView == null || !isAdded()) {
            return;
        }
        loaded = true;
        listView.showRefreshing();
    }

    @Override
    public void onDestroy() {
        // gradeId is saved only for type 3, the one type that reads it back in onCreateView.
        if (circleType == 3) {
            PreferenceStore.getInstance().putInt(KEY_GRADE_ID, gradeId);
        }
        super.onDestroy();
        Notifier.getInstance().removeObserver(observer);
    }

    /**
     * Bundle key for the circle type, set by CircleActivity in the same package.
     */
    static final String ARG_CIRCLE_TYPE = "ARG_CIRCLE_TYPE";
    private static final String KEY_GRADE_ID = "KEY_GRADE_ID";
    private View rootView;
    private ImageButton gradeFilterButton;
    private GradeFilterPopup gradeHelper;

    private int gradeId;
    private DSRefreshListViewWithRandom listView;
    private CircleTopicAdapter adapter;
    private Observer observer;
    private BannerManager headerHelper = null;
    private LinearLayout headerView = null;
    private List<CircleTopic> topics;
    private boolean loaded;
    private int circleType;

    private View needLoginView;

    private View noFollowView;
}
