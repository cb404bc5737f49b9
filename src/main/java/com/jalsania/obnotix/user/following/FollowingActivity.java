/*
 * Shows the followed relationships as a full screen with pull-to-refresh and load-more scrolling,
 * an empty-state layout and a back button. onCreate wires the list, its scroll and refresh
 * listeners, and an adapter backed by relationShips. It then starts the list in the refreshing
 * state with the footer hidden. The views and the paging state (page, loading) are private fields
 * exposed through static accessors that take the activity, so helper classes built with this
 * instance can read and update them.
 */
package com.jalsania.obnotix.user.following;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.jalsania.obnotix.BaseActivity;
import com.jalsania.obnotix.network.entity.UserRelationShip;
import com.jalsania.obnotix.util.widget.DSRefreshListViewWithRandom;
import com.ccxz.dadsa.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.FollowListAdapter;
import unnamed.FollowingListListener;
import unnamed.FollowingRequestListener;
import unnamed.LoadMoreScrollListener;
import unnamed.XNetListener;

public class FollowingActivity extends BaseActivity implements View.OnClickListener {

    private DSRefreshListViewWithRandom listView;
    private Button backButton;
    private RelativeLayout noFollowingLayout;

    private List<UserRelationShip> relationShips;
    private FollowListAdapter adapter;
    /**
     * Starts at 0 and changes only through setPage; nothing in this class advances it.
     */
    private int page = 0;
    private boolean loading = false;

    /**
     * Built during field initialization with this instance, before onCreate runs, so the views are
     * still null at that point.
     */
    public XNetListener presenter = new FollowingRequestListener(this);

    // Static accessors used by the list and request listeners.
    public static DSRefreshListViewWithRandom getListView(FollowingActivity activity) {
        return activity.listView;
    }

    public static FollowListAdapter getAdapter(FollowingActivity activity) {
        return activity.adapter;
    }

    /**
     * Returns the list instance handed to the adapter in onCreate, typed as a raw List; it is null
     * before onCreate.
     */
    public static List getRelationShips(FollowingActivity activity) {
        return activity.relationShips;
    }

    public static void setPage(FollowingActivity activity, int page) {
        activity.page = page;
    }

    public static int getPage(FollowingActivity activity) {
        return activity.page;
    }

    public static void setLoading(FollowingActivity activity, boolean loading) {
        activity.loading = loading;
    }

    public static boolean isLoading(FollowingActivity activity) {
        return activity.loading;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_following);

        listView = (DSRefreshListViewWithRandom) findViewById(R.id.listview_following);
        backButton = (Button) findViewById(R.id.button_following_back);
        noFollowingLayout = (RelativeLayout) findViewById(R.id.relativeLayout_following_no_following);

        backButton.setOnClickListener(this);

        listView.setOnScrollListener(new LoadMoreScrollListener());
        listView.setRefreshListener(new FollowingListListener(this));

        // The list is created before the adapter because the adapter receives it in its
        // constructor.
        relationShips = new ArrayList<>();
        adapter = new FollowListAdapter(this, relationShips);

        listView.setAdapter(adapter);
        listView.showRefreshing();
        listView.hideFooter();
    }

    public static void showEmpty(FollowingActivity activity) {
        // One-way switch: the list is hidden and the empty layout shown, and nothing in this class
        // makes the list visible again.
        activity.listView.setVisibility(View.GONE);
        activity.noFollowingLayout.setVisibility(View.VISIBLE);
    }

    public static void setHasMore(FollowingActivity activity, boolean hasMore) {
        activity.listView.setHasMore(hasMore);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_following_back:
                finish();
                break;
        }
    }
}
