package com.jalsania.obnotix.ranking;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.network.entity.RankUser;
import com.jalsania.obnotix.util.widget.DSRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import unnamed.Notifier;
import unnamed.ObnotixApi;
import unnamed.RankingAdapter;
import unnamed.RankingLongClickListener;
import unnamed.RankingObserver;
import unnamed.RankingRequestCallback;
import unnamed.RankingScrollListener;
import unnamed.UserManager;

/**
 * List of one ranking: the top three in one row, then everyone else. Each ranking tab has its
 * own list, loaded from the server the first time the tab is shown; the tab index is the list's
 * id on the server.
 */
public class RankingView extends FrameLayout {

	/** One list of users per ranking tab, best first. */
	public List<List<RankUser>> rankLists = new ArrayList<List<RankUser>>();
	/** The list on screen. */
	public List<RankUser> users;
	public int rankType;
	public DSRefreshListView listView;

	private int rankIndex;
	private final RankingData rankingData = new RankingData();
	private RankingAdapter adapter;
	/** Set while the shown list is requested and still empty. */
	private boolean loading;
	/** Adapter told about the data once a requested list arrives. */
	private BaseAdapter pendingAdapter;
	private final Observer observer = new RankingObserver(this);

	public RankingView(Context context) {
		super(context);
		init(context);
	}

	public RankingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		listView = new DSRefreshListView(context);
		listView.setDividerHeight(0);
		listView.hideFooter();
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		adapter = new RankingAdapter(this, context);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new RankingScrollListener(this));
	}

	public static boolean isLoading(RankingView view) {
		return view.loading;
	}

	public static void setLoading(RankingView view, boolean loading) {
		view.loading = loading;
	}

	public static BaseAdapter getPendingAdapter(RankingView view) {
		return view.pendingAdapter;
	}

	/**
	 * A long press on the row offers to report the user.
	 */
	public static void setItemLongClickListener(View itemView, Context context, String uId) {
		itemView.setOnLongClickListener(new RankingLongClickListener(context, uId));
	}

	public RankingData getRankingData() {
		return rankingData;
	}

	/**
	 * Shows the list of the given tab, requesting it when it has not been loaded yet.
	 */
	public void setRankIndex(int rankType, int rankIndex) {
		this.rankType = rankType;
		this.rankIndex = rankIndex;
		rankingData.id = rankIndex;
		while (rankLists.size() <= rankIndex) {
			rankLists.add(new ArrayList<RankUser>());
		}
		refresh();
		loadMore();
	}

	/**
	 * Requests the shown list while it is empty and no request for it is under way. A ranking
	 * comes whole in one request, so a loaded list needs nothing more.
	 */
	public void loadMore() {
		if (loading || rankIndex >= rankLists.size() || !rankLists.get(rankIndex).isEmpty()) {
			return;
		}
		loading = true;
		pendingAdapter = adapter;
		ObnotixApi.getRank(new XNetTag(rankIndex, "qatop"), rankIndex, 0, 100, new RankingRequestCallback(this));
	}

	/**
	 * Shows the current tab's list again and remembers the signed-in user's place in it.
	 */
	public void refresh() {
		users = rankIndex < rankLists.size() ? rankLists.get(rankIndex) : null;
		if (users != null) {
			String uId = UserManager.getInstance().getUser().uId;
			int rank = 0;
			for (int i = 0; i < users.size(); i++) {
				if (uId.equals(users.get(i).uId)) {
					rank = i + 1;
					break;
				}
			}
			RankingActivity.setMyRank(uId, rankType, rank);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		Notifier.addObserver(observer);
	}

	@Override
	protected void onDetachedFromWindow() {
		Notifier.removeObserver(observer);
		super.onDetachedFromWindow();
	}
}
