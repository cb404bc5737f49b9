/*
 * Lists the daily recommended papers for one category in a pull-to-refresh list, using the same
 * layout, the same intent keys and the same setup order as the paper recommend screen. onCreate
 * creates an empty list for the adapter, attaches the refresh, scroll and item-click listeners,
 * takes the category from the intent and ends with showRefreshing. Static accessors give outside
 * helpers that hold the activity access to the list view, adapter, data, page index and flags. A
 * result with code 100 that carries another category id switches the category and refreshes again.
 */
package com.jalsania.obnotix.daily.detail.dailyrecommend;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.jalsania.obnotix.BaseActivity;
import com.jalsania.obnotix.network.entity.DailyPaperRecommendListBean$DailyPaper;
import com.jalsania.obnotix.util.widget.DSRefreshListViewWithRandom;
import com.ccxz.dadsa.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.DailyRecommendAdapter;
import unnamed.DailyRecommendCloseListener;
import unnamed.DailyRecommendItemClickListener;
import unnamed.DailyRecommendNetCallback;
import unnamed.DailyRecommendRefreshListener;
import unnamed.LoadMoreScrollListener;
import unnamed.XNetListener;

public class DailyRecommendActivity extends BaseActivity {

	private DSRefreshListViewWithRandom listView;
	private DailyRecommendAdapter adapter;
	private List<DailyPaperRecommendListBean$DailyPaper> dailyPapers;
	private TextView titleView;
	private Button backButton;
	/**
	 * Starts at 0 in onCreate and is changed from outside only through setPageIndex.
	 */
	private int pageIndex;
	private int cateId;
	private String cateName;
	private boolean refreshing;
	/**
	 * Set in onCreate and cleared by clearFirstLoad, which sets false no matter what argument it
	 * gets.
	 */
	private boolean firstLoad;
	/**
	 * 获取每日出题类型试卷列表接口
	 */
	public XNetListener callback = new DailyRecommendNetCallback(this);

	public static DSRefreshListViewWithRandom getListView(DailyRecommendActivity activity) {
		return activity.listView;
	}

	public static DailyRecommendAdapter getAdapter(DailyRecommendActivity activity) {
		return activity.adapter;
	}

	public static List<DailyPaperRecommendListBean$DailyPaper> getDailyPapers(DailyRecommendActivity activity) {
		return activity.dailyPapers;
	}

	public static void setRefreshing(DailyRecommendActivity activity, boolean refreshing) {
		activity.refreshing = refreshing;
	}

	public static boolean isRefreshing(DailyRecommendActivity activity) {
		return activity.refreshing;
	}

	public static void setPageIndex(DailyRecommendActivity activity, int pageIndex) {
		activity.pageIndex = pageIndex;
	}

	public static int getPageIndex(DailyRecommendActivity activity) {
		return activity.pageIndex;
	}

	public static int getCateId(DailyRecommendActivity activity) {
		return activity.cateId;
	}

	public static void clearFirstLoad(DailyRecommendActivity activity, boolean firstLoad) {
		activity.firstLoad = false;
	}

	public static boolean isFirstLoad(DailyRecommendActivity activity) {
		return activity.firstLoad;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_daily_paper_list);

		this.titleView = (TextView) this.findViewById(R.id.textView_dialyPaperList_title);
		this.backButton = (Button) this.findViewById(R.id.button_dialyPaperList_back);
		this.listView = (DSRefreshListViewWithRandom) this.findViewById(R.id.listView_dialyPaperList);

		// This one list is both given to the adapter and stored in dailyPapers, which
		// getDailyPapers returns.
		this.dailyPapers = new ArrayList<DailyPaperRecommendListBean$DailyPaper>();
		this.adapter = new DailyRecommendAdapter(this.getApplicationContext(), dailyPapers);

		this.listView.setNoMoreText(R.string.text_obnotix_daily_page_recommend_has_no_pre);
		this.listView.setForcePerformMore(true);
		this.listView.setAdapter(this.adapter);
		this.listView.setOnScrollListener(new LoadMoreScrollListener());
		this.listView.setRefreshListener(new DailyRecommendRefreshListener(this));
		this.listView.setOnItemClickListener(new DailyRecommendItemClickListener(this));

		// Paging state is reset here, before the category is read and the refresh is triggered.
		this.pageIndex = 0;
		this.firstLoad = true;

		Intent intent = getIntent();
		// Without the extra, cateId falls back to 0 and cateName to null, and cateName is then
		// used as the title text.
		cateId = intent.getIntExtra("key_daily_cate_id", 0);
		cateName = intent.getStringExtra("key_daily_cate_name");
		this.titleView.setText(cateName);
		// showRefreshing comes after every listener is set and cateId is read.
		this.listView.hideFooter();
		this.listView.showRefreshing();

		this.backButton.setOnClickListener(new DailyRecommendCloseListener(this));
	}

	/**
	 * Passes straight to listView, which is assigned in onCreate.
	 */
	public static void setHasMore(DailyRecommendActivity activity, boolean hasMore) {
		activity.listView.setHasMore(hasMore);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Two conditions must both hold: result code 100 and a category id other than the current
		// one. For example, if cateId is 7, a result with 7 is ignored, and one with 2 updates
		// cateId and cateName and calls showRefreshing.
		if (resultCode == 100 && data.getIntExtra("key_daily_cate_id", 0) != cateId) {
			cateId = data.getIntExtra("key_daily_cate_id", 0);
			cateName = data.getStringExtra("key_daily_cate_name");
			this.listView.showRefreshing();
		}
	}
}
