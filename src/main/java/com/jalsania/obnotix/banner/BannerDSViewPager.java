/*
 * A ViewPager that swaps its private scroller, through reflection, for a BannerScroller using a
 * QuartOutInterpolator so that paging speed can be set. It also stops parent views from
 * intercepting a touch gesture until that gesture ends. setItem posts a scroll to the given
 * position on the handler instead of moving at once.
 */
package com.jalsania.obnotix.banner;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import java.lang.reflect.Field;

import unnamed.BannerScrollTask;
import unnamed.PageTransformer;
import unnamed.BannerScroller;
import unnamed.QuartOutInterpolator;
import unnamed.ScalePageTransformer;

public class BannerDSViewPager extends ViewPager {
	/**
	 * Bound to the looper of the thread that builds the view, so tasks from setItem run on that
	 * thread.
	 */
	private Handler handler = new Handler();
	private BannerScroller scroller;
	private Field scrollerField;

	public BannerDSViewPager(Context context) {
		super(context);
		initScroller();
	}

	public BannerDSViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		initScroller();
	}

	public void setBTPageTransFormer() {
		PageTransformer.install(this, true, new ScalePageTransformer(this));
	}

	public void setPageTransSpeed(int duration) {
		// Requires initScroller to have set scroller; when the field lookup fails it stays null.
		scroller.setDuration(duration);
	}

	public void setItem(int positon) {
		handler.post(new BannerScrollTask(this, positon));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Log.i("TouchEvent", "DSViewPager onTouchEvent");

		// Down, pointer down, move and any other action stop parents from intercepting; up and
		// cancel release them. Every event still reaches ViewPager.
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				event.getY();
				event.getX();
				// falls through
			case MotionEvent.ACTION_POINTER_DOWN:
			case MotionEvent.ACTION_MOVE:
			default:
				this.requestDisallowInterceptTouchEvent(true);
				break;

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				this.requestDisallowInterceptTouchEvent(false);
				break;
		}

		return super.onTouchEvent(event);
	}

	// Swaps ViewPager's private scroller for one whose paging speed can be set
	private boolean initScroller() {
		// Returns false when the field is missing or the value is rejected; the constructors
		// ignore the result.
		boolean result = true;

		try {
			this.scrollerField = ViewPager.class.getDeclaredField("mScroller");
			this.scrollerField.setAccessible(true);
			this.scroller = new BannerScroller(this, this.getContext(), new QuartOutInterpolator(this));
			this.scrollerField.set(this, this.scroller);

		} catch (NoSuchFieldException noSuchFieldException) {
			noSuchFieldException.printStackTrace();
			result = false;

		} catch (IllegalArgumentException illegalArgumentException) {
			illegalArgumentException.printStackTrace();
			result = false;

		} catch (IllegalAccessException illegalAccessException) {
			illegalAccessException.printStackTrace();
		}

		return result;
	}
}
