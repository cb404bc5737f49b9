/*
 * Lists the users the current user follows in a pull-to-refresh list backed by userList and a
 * UserRelationAdapter, with a back button that finishes the activity. Its static accessors expose
 * the list view, adapter, list, page counter and loading flag to code outside the class. showEmpty
 * swaps the list for the no-followed layout.
 */
package com.jalsania.obnotix.user.followed;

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

import unnamed.FollowedListListener;
import unnamed.FollowedRequestListener;
import unnamed.LoadMoreScrollListener;
import unnamed.UserRelationAdapter;
import unnamed.XNetListener;

/**
 * 我关注的人
 * 
 */
public class FollowedActivity extends BaseActivity implements View.OnClickListener{
    private Button backButton;
    private DSRefreshListViewWithRandom listView;
    private RelativeLayout noFollowedView;
	private UserRelationAdapter adapter;
	private List<UserRelationShip> userList;
	/**
	 * The page number and loading flag are only read and written from outside, through
	 * getPage/setPage and isLoading/setLoading.
	 */
	private int page = 0;
	private boolean loading = false;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_followed);
        backButton = (Button) findViewById(R.id.button_followed_back);
        listView = (DSRefreshListViewWithRandom) findViewById(R.id.listview_followed);
        noFollowedView = (RelativeLayout)findViewById(R.id.relativeLayout_followed_no_followed);
        backButton.setOnClickListener(this);
		listView.setOnScrollListener(new LoadMoreScrollListener());
		listView.setRefreshListener(new FollowedListListener(this));
		userList = new ArrayList<UserRelationShip>();
		adapter = new UserRelationAdapter(this, userList);
		listView.setAdapter(adapter);
		// The list starts in its refreshing state with its footer hidden, and FollowedListListener
		// is its refresh listener.
		listView.showRefreshing();
		listView.hideFooter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_followed_back:
                finish();
                break;

            default:
                break;
        }
    }


	/**
	 * Built when the activity object is constructed, so it exists before onCreate runs. It is
	 * public and is not used inside this class.
	 */
	public XNetListener refreshListener = new FollowedRequestListener(this);

	/**
	 * Hides the list and shows the empty layout; nothing in this class shows the list again.
	 */
	public static void showEmpty(FollowedActivity activity) {
		activity.listView.setVisibility(View.GONE);
		activity.noFollowedView.setVisibility(View.VISIBLE);
	}
	
	public static DSRefreshListViewWithRandom getListView(FollowedActivity activity) {
		return activity.listView;
	}

	public static void setHasMore(FollowedActivity activity, boolean b) {
		activity.listView.setHasMore(b);
	}
	
	public static UserRelationAdapter getAdapter(FollowedActivity activity) {
		return activity.adapter;
	}

	/**
	 * Returns, untyped, the same list instance that onCreate passed to the adapter.
	 */
	public static List getUserList(FollowedActivity activity) {
		return activity.userList;
	}

	public static void setPage(FollowedActivity activity, int page) {
		activity.page = page;
	}

	public static int getPage(FollowedActivity activity) {
		return activity.page;
	}

	public static void setLoading(FollowedActivity activity, boolean b) {
		activity.loading = b;
	}

	public static boolean isLoading(FollowedActivity followedActivity) {
		return followedActivity.loading;
	}


}
