/*
 * Shows one category's daily recommended papers in a pull-to-refresh list that loads more on
 * scroll. onCreate creates an empty paper list and hands it to the adapter, attaches the scroll,
 * refresh and item-click listeners, reads the category id and name from the launching intent, and
 * calls showRefreshing last. Outside helper classes receive the activity as an argument and reach
 * its private state through the public static accessors: list view, adapter, data list, page
 * index, the refreshing flag and the first-load flag. A result with code 100 that names a
 * different category swaps the category and calls showRefreshing again.
 */
package com.jalsania.obnotix.daily.detail.dailypaperrecommend;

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

import unnamed.DailyPaperAdapter;
import unnamed.DailyPaperCloseListener;
import unnamed.DailyPaperItemClickListener;
import unnamed.DailyPaperRecommendListener;
import unnamed.DailyPaperRefreshListener;
import unnamed.LoadMoreScrollListener;
import unnamed.XNetListener;

public class DailyPaperRecommendActivity extends BaseActivity {

	private DSRefreshListViewWithRandom listView;
	private DailyPaperAdapter adapter;
	private List<DailyPaperRecommendListBean$DailyPaper> dailyPapers;
	private TextView titleView;
	private Button backButton;
	/**
	 * Paging position: set to 0 in onCreate and changed from outside only through setPageIndex.
	 */
	private int pageIndex;
	private int cateId;
	private String cateName;
	private boolean refreshing;
	/**
	 * True from onCreate until clearFirstLoad runs, which always sets it to false.
	 */
	private boolean firstLoad;
	/**
	 * 获取每日出题类型试卷列表接口
	 */
	public XNetListener callback = new DailyPaperRecommendListener(this);

	public static DSRefreshListViewWithRandom getListView(DailyPaperRecommendActivity activity) {
		return activity.listView;
	}

	public static DailyPaperAdapter getAdapter(DailyPaperRecommendActivity activity) {
		return activity.adapter;
	}

	public static List<DailyPaperRecommendListBean$DailyPaper> getDailyPapers(DailyPaperRecommendActivity activity) {
		return activity.dailyPapers;
	}

	public static void setRefreshing(DailyPaperRecommendActivity activity, boolean refreshing) {
		activity.refreshing = refreshing;
	}

	public static boolean isRefreshing(DailyPaperRecommendActivity activity) {
		return activity.refreshing;
	}

	public static void setPageIndex(DailyPaperRecommendActivity activity, int pageIndex) {
		activity.pageIndex = pageIndex;
	}

	public static int getPageIndex(DailyPaperRecommendActivity activity) {
		return activity.pageIndex;
	}

	public static int getCateId(DailyPaperRecommendActivity activity) {
		return activity.cateId;
	}

	public static void clearFirstLoad(DailyPaperRecommendActivity activity, boolean firstLoad) {
		activity.firstLoad = false;
	}

	public static boolean isFirstLoad(DailyPaperRecommendActivity activity) {
		return activity.firstLoad;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_daily_paper_list);

		this.titleView = (TextView) this.findViewById(R.id.textView_dialyPaperList_title);
		this.backButton = (Button) this.findViewById(R.id.button_dialyPaperList_back);
		this.listView = (DSRefreshListViewWithRandom) this.findViewById(R.id.listView_dialyPaperList);

		// The list made here is passed to the adapter and also kept in dailyPapers, which
		// getDailyPapers returns.
		this.dailyPapers = new ArrayList<DailyPaperRecommendListBean$DailyPaper>();
		this.adapter = new DailyPaperAdapter(this.getApplicationContext(), dailyPapers);

		this.listView.setNoMoreText(R.string.text_obnotix_daily_page_recommend_has_no_pre);
		this.listView.setForcePerformMore(true);
		this.listView.setAdapter(this.adapter);
		this.listView.setOnScrollListener(new LoadMoreScrollListener());
		this.listView.setRefreshListener(new DailyPaperRefreshListener(this));
		this.listView.setOnItemClickListener(new DailyPaperItemClickListener(this));

		// Paging starts at page 0 with the first-load flag set, before the refresh call at the end
		// of this method.
		this.pageIndex = 0;
		this.firstLoad = true;

		Intent intent = getIntent();
		// A missing id extra gives 0 and a missing name gives null, and the name goes straight to
		// the title.
		cateId = intent.getIntExtra("key_daily_cate_id", 0);
		cateName = intent.getStringExtra("key_daily_cate_name");
		this.titleView.setText(cateName);
		// The footer starts hidden, and showRefreshing runs only after the listeners and cateId
		// are set.
		this.listView.hideFooter();
		this.listView.showRefreshing();

		this.backButton.setOnClickListener(new DailyPaperCloseListener(this));
	}

	/**
	 * Delegates to listView, so it can only be used after onCreate has assigned it.
	 */
	public static void setHasMore(DailyPaperRecommendActivity activity, boolean hasMore) {
		activity.listView.setHasMore(hasMore);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A switch needs result code 100 and a new category id. With cateId 3, a result carrying 3
		// changes nothing, while a result carrying 5 replaces cateId and cateName and calls
		// showRefreshing.
		if (resultCode == 100 && data.getIntExtra("key_daily_cate_id", 0) != cateId) {
			cateId = data.getIntExtra("key_daily_cate_id", 0);
			cateName = data.getStringExtra("key_daily_cate_name");
			this.listView.showRefreshing();
		}
	}
}
