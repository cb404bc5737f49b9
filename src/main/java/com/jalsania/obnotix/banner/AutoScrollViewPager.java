/*
 * A banner strip that holds a BannerDSViewPager and a page indicator, fills pages from a list of
 * CircleBannerConfig and advances on its own by posting scrollTask after intervalMs. setData
 * rebuilds the pages, installs the adapter and jumps to a far position that is a multiple of the
 * page count, then takes the delay and the strip height from the current config. The countdown is
 * restarted by onFinishInflate and onAttachedToWindow and cancelled by onDetachedFromWindow. The
 * public fields and static helpers are shared with the listener, adapter, touch listener and task
 * objects, each built with a reference to this view.
 */
package com.jalsania.obnotix.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalsania.obnotix.network.entity.CircleBannerConfig;
import com.jalsania.obnotix.util.widget.DSPageIndicator;
import com.ccxz.dadsa.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AutoScrollTask2;
import unnamed.BannerController;
import unnamed.BannerPageChangeListener;
import unnamed.BannerPagerAdapter;
import unnamed.BannerTouchListener;
import unnamed.DisplayImageOptionsBuilder;

public class AutoScrollViewPager extends RelativeLayout {
	public BannerDSViewPager viewPager;
	public DSPageIndicator pageIndicator;
	public List<View> views;
	public Runnable scrollTask;
	/**
	 * Delay before the next automatic scroll: 10000 ms until setData copies the current config's
	 * duration or setIntervalMs replaces it.
	 */
	private long intervalMs;
	/**
	 * Number of distinct configs, or 1 when there are none; positions are reduced modulo this
	 * value.
	 */
	public int pageCount;
	private int currentPosition;
	public boolean initialized;
	public List<CircleBannerConfig> configs;
	private Context context;
	public float downX;
	public float downY;
	private ViewPager.OnPageChangeListener pageChangeListener;
	private PagerAdapter adapter;
	public boolean dragging;
	public boolean touching;

	static {
		// Caches in memory and on disk, and shows the loading banner both while loading and for an
		// empty URI.
		DisplayImageOptionsBuilder builder = new DisplayImageOptionsBuilder();
		builder.cacheInMemory = true;
		builder.cacheOnDisk = true;
		builder.imageResOnLoading = R.drawable.image_store_banner_loading;
		builder.imageResForEmptyUri = R.drawable.image_store_banner_loading;
		builder.build();
	}

	public AutoScrollViewPager(Context context) {
		super(context);
		this.views = new ArrayList<>();
		this.intervalMs = 10000L;
		this.configs = null;
		this.context = null;
		this.downX = 0.0f;
		this.downY = 0.0f;
		this.pageChangeListener = new BannerPageChangeListener(this);
		this.adapter = new BannerPagerAdapter(this);
		this.dragging = false;
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.view_pager_banner, this);
		// Only this constructor inflates the layout itself, so it calls onFinishInflate directly;
		// the framework calls that method only after inflating from XML.
		onFinishInflate();
	}

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.views = new ArrayList<>();
		this.intervalMs = 10000L;
		this.configs = null;
		this.context = null;
		this.downX = 0.0f;
		this.downY = 0.0f;
		this.pageChangeListener = new BannerPageChangeListener(this);
		this.adapter = new BannerPagerAdapter(this);
		this.dragging = false;
	}

	public AutoScrollViewPager(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.views = new ArrayList<>();
		this.intervalMs = 10000L;
		this.configs = null;
		this.context = null;
		this.downX = 0.0f;
		this.downY = 0.0f;
		this.pageChangeListener = new BannerPageChangeListener(this);
		this.adapter = new BannerPagerAdapter(this);
		this.dragging = false;
	}

	public static void setIntervalMs(AutoScrollViewPager autoScrollViewPager, long intervalMs) {
		// Takes effect the next time scheduleScroll posts the task.
		autoScrollViewPager.intervalMs = intervalMs;
	}

	@Override
	protected void onFinishInflate() {
		// Needs the banner layout's pager and indicator to be present as children already.
		viewPager = ((BannerDSViewPager) findViewById(R.id.viewPager_wendou_store_ad));
		pageIndicator = ((DSPageIndicator) findViewById(R.id.pageIndicator_wendou_store_ad));
		viewPager.setOnPageChangeListener(this.pageChangeListener);
		scrollTask = new AutoScrollTask2(AutoScrollViewPager.this);
		viewPager.setOnTouchListener(new BannerTouchListener(AutoScrollViewPager.this));
		scheduleScroll();
		super.onFinishInflate();
	}

	@Override
	protected void onAttachedToWindow() {
		// Restarts the countdown after reattaching, since detaching removed the pending task.
		scheduleScroll();
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(scrollTask);
		super.onDetachedFromWindow();
	}

	public void setData(List<CircleBannerConfig> configs) {
		this.configs = configs;
		int i;

		for (i = 0; i < views.size(); i++) {
			final View childView = this.views.get(i);
			this.removeView(childView);
		}

		this.views.clear();
		final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		if (this.configs != null && this.configs.size() != 0) {
			this.pageCount = this.configs.size();
			this.setVisibility(View.VISIBLE);

			// Builds twice as many pages as configs, cycling through them: with 3 configs, pages 0
			// to 5 show configs 0, 1, 2, 0, 1, 2.
			for (i = 0; i < this.configs.size() * 2; i++) {
				final BannerView bannerView = new BannerView(this.getContext());
				bannerView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				bannerView.setData(this.configs.get(i % this.pageCount));
				Log.i("AutoScrollViewPager", new StringBuilder("config = ").append(this.configs.get(i % this.pageCount)).toString());
				bannerView.setListener(new BannerController(AutoScrollViewPager.this));
				this.views.add(bannerView);
			}

			// A single banner needs no indicator.
			if (this.pageCount <= 1) {
				this.pageIndicator.setVisibility(View.GONE);

			} else {
				this.pageIndicator.setVisibility(View.VISIBLE);
			}

			adapter.notifyDataSetChanged();
			// Start far into the pages, on a multiple of the page count, so the first banner is shown
			this.currentPosition = 500000 / this.pageCount * this.pageCount;
			this.pageIndicator.setPageCount(this.pageCount);
			viewPager.setAdapter(this.adapter);
			// ViewPager raises any value below 1 to 1, so one page on each side is still kept.
			this.viewPager.setOffscreenPageLimit(0);
			this.viewPager.setCurrentItem(this.currentPosition, false);
			// With 3 configs currentPosition is 500000 / 3 * 3 = 499998, and 499998 % 3 = 0, so
			// the first config's duration and height apply.
			this.intervalMs = this.configs.get(this.currentPosition % this.pageCount).duration;
			// Requires layout params to be set already, as they are once this view sits in a
			// parent.
			final ViewGroup.LayoutParams layoutParams2 = this.getLayoutParams();
			layoutParams2.height = this.configs.get(this.currentPosition % this.pageCount).height;
			this.setLayoutParams(layoutParams2);
			this.pageIndicator.setPageIndex(this.pageCount - 1);
			this.pageIndicator.setPageIndex(0);

		} else {
			// Null or empty list: one default image goes into views and the whole strip is hidden,
			// without notifying the adapter or resetting the pager.
			this.pageCount = 1;
			final ImageView defaultImageView = new ImageView(this.getContext());
			defaultImageView.setLayoutParams(layoutParams);
			defaultImageView.setScaleType(ImageView.ScaleType.FIT_XY);
			defaultImageView.setImageResource(R.drawable.image_default_store_banner);
			this.views.add(defaultImageView);
			this.setVisibility(View.GONE);
		}
	}

	public static void scheduleScroll(AutoScrollViewPager autoScrollViewPager) {
		autoScrollViewPager.scheduleScroll();
	}

	private void scheduleScroll() {
		// Removing first keeps at most one pending post, so every call restarts the full interval.
		removeCallbacks(this.scrollTask);
		postDelayed(this.scrollTask, this.intervalMs);
	}
}
