/*
 * An embeddable view that inflates view_followed into itself and shows UserRelationShip entries
 * through a UserRelationAdapter, with pull-to-refresh, load-more scrolling and an empty-state
 * layout. Each of the three constructors calls init, which wires the scroll and refresh listeners
 * and the adapter. init then starts the list refreshing with its footer hidden. The views, page
 * and loading are private and reached through static accessors that take the view, so helpers
 * created with this instance can drive loading.
 */
package com.jalsania.obnotix.user.friend;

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

import unnamed.FollowedCallback;
import unnamed.FollowedRefreshListener;
import unnamed.LoadMoreScrollListener;
import unnamed.UserRelationAdapter;
import unnamed.XNetListener;

public class FollowedView extends RelativeLayout {

    private DSRefreshListViewWithRandom listView;
    private RelativeLayout emptyLayout;

    private List<UserRelationShip> relationShips;
    private UserRelationAdapter adapter;
    private int page = 0;
    private boolean loading = false;

    /**
     * Created at field initialization, which runs before the constructor body calls init, so it
     * receives this view before the list and adapter exist.
     */
    public XNetListener presenter = new FollowedCallback(this);

    // Static accessors used by the list and request listeners.
    public static DSRefreshListViewWithRandom getListView(FollowedView view) {
        return view.listView;
    }

    public static UserRelationAdapter getAdapter(FollowedView view) {
        return view.adapter;
    }

    public static List getRelationShips(FollowedView view) {
        return view.relationShips;
    }

    public FollowedView(Context context) {
        super(context);
        // init needs the context set by super, so it must come after the super call.
        init();
    }

    public FollowedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FollowedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public static void setPage(FollowedView view, int page) {
        view.page = page;
    }

    public static int getPage(FollowedView view) {
        return view.page;
    }

    public static void setLoading(FollowedView view, boolean loading) {
        view.loading = loading;
    }

    public static boolean isLoading(FollowedView view) {
        return view.loading;
    }

    private void init() {
        // Passing attachToRoot as true adds the inflated children to this view, which is why
        // findViewById on this view finds the list and empty layout next.
        LayoutInflater.from(getContext()).inflate(R.layout.view_followed, this, true);

        listView = (DSRefreshListViewWithRandom) findViewById(R.id.listview_followed);
        emptyLayout = (RelativeLayout) findViewById(R.id.relativeLayout_followed_no_followed);

        listView.setOnScrollListener(new LoadMoreScrollListener());
        listView.setRefreshListener(new FollowedRefreshListener(this));

        relationShips = new ArrayList<>();
        adapter = new UserRelationAdapter(getContext(), relationShips);
        listView.setAdapter(adapter);
        listView.showRefreshing();
        listView.hideFooter();
    }

    public static void showEmpty(FollowedView view) {
        // Hides the list for good; nothing in this class shows it again.
        view.listView.setVisibility(View.GONE);
        view.emptyLayout.setVisibility(View.VISIBLE);
    }

    public static void setHasMore(FollowedView view, boolean hasMore) {
        view.listView.setHasMore(hasMore);
    }
}
