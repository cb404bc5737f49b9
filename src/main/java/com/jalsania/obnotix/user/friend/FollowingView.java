/*
 * An embeddable view that inflates view_following into itself and shows UserRelationShip entries
 * through a FollowListAdapter, with pull-to-refresh, load-more scrolling and an empty-state
 * layout. Each constructor calls init, which wires the listeners and the adapter. init then starts
 * the list refreshing with its footer hidden. The views, page and loading are private and reached
 * through static accessors that take the view, so helpers built with this instance can drive
 * paging.
 */
package com.jalsania.obnotix.user.friend;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalsania.obnotix.network.entity.UserRelationShip;
import com.jalsania.obnotix.util.widget.DSRefreshListViewWithRandom;
import com.ccxz.dadsa.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.FollowListAdapter;
import unnamed.FollowingCallback;
import unnamed.FollowingRefreshListener;
import unnamed.LoadMoreScrollListener;
import unnamed.XNetListener;

public class FollowingView extends RelativeLayout {
    private DSRefreshListViewWithRandom listView;

    private RelativeLayout emptyLayout;

    private List<UserRelationShip> relationShips;
    private FollowListAdapter adapter;
    /**
     * Starts at 0 and changes only through setPage.
     */
    private int page = 0;
    private boolean loading = false;

    /**
     * Initialized before init runs, so it gets this view while listView and adapter are still
     * null.
     */
    public XNetListener presenter = new FollowingCallback(this);

    // Static accessors used by the list and request listeners.
    public static DSRefreshListViewWithRandom getListView(FollowingView view) {
        return view.listView;
    }

    public static FollowListAdapter getAdapter(FollowingView view) {
        return view.adapter;
    }

    /**
     * Returns the list instance handed to the adapter in init, typed as a raw List.
     */
    public static List getRelationShips(FollowingView view) {
        return view.relationShips;
    }

    public FollowingView(Context context) {
        super(context);
        init();
    }

    public FollowingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FollowingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public static void setPage(FollowingView view, int page) {
        view.page = page;
    }

    public static int getPage(FollowingView view) {
        return view.page;
    }

    public static void setLoading(FollowingView view, boolean loading) {
        view.loading = loading;
    }

    public static boolean isLoading(FollowingView view) {
        return view.loading;
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_following, this, true);

        listView = (DSRefreshListViewWithRandom) findViewById(R.id.listview_following);
        emptyLayout = (RelativeLayout) findViewById(R.id.relativeLayout_following_no_following);

        listView.setOnScrollListener(new LoadMoreScrollListener());
        listView.setRefreshListener(new FollowingRefreshListener(this));

        relationShips = new ArrayList<>();
        // The view's context must be an Activity; inflating this view with any other context makes
        // this cast throw ClassCastException.
        adapter = new FollowListAdapter((Activity) getContext(), relationShips);

        listView.setAdapter(adapter);
        listView.showRefreshing();
        listView.hideFooter();
    }

    public static void showEmpty(FollowingView view) {
        // One-way switch to the empty layout; nothing here makes the list visible again.
        view.listView.setVisibility(View.GONE);
        view.emptyLayout.setVisibility(View.VISIBLE);
    }

    public static void setHasMore(FollowingView view, boolean hasMore) {
        view.listView.setHasMore(hasMore);
    }
}
