/*
 * A ViewPager whose height follows the page it is showing. onMeasure measures the child at the
 * current item index with no height limit, then forces the pager to exactly that height and
 * reports it to the AnswerPagerListener. Each draw ends with a call to the listener's refreshTabs.
 * Touches reach ViewPager only after setScanScroll(true); until then swipes are neither
 * intercepted nor consumed.
 */
package com.jalsania.obnotix.eos.answer;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.AnswerPagerListener;

public class WrapContentHeightViewPager extends ViewPager {
	private AnswerPagerListener viewPageListener;

	public void setViewPageLisenter(AnswerPagerListener viewPageListener) {
		this.viewPageListener = viewPageListener;
	}

	public WrapContentHeightViewPager(Context context) {
		super(context);
	}

	public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Stays 0 when there are no children, so the pager is measured to zero height.
		int height = 0;
		if (getChildCount() > 0) {
			View child = getChildAt(getCurrentItem());
			// An UNSPECIFIED height spec lets the child report its natural height instead of being
			// held to the pager's current size.
			child.measure(widthMeasureSpec,
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			height = child.getMeasuredHeight();
		}
		// OR-ing EXACTLY with the raw height builds the same spec as makeMeasureSpec(height,
		// EXACTLY); a 480-pixel child gives an exact 480 spec.
		int adapeHeightMeasureSpac = MeasureSpec.EXACTLY | height;

		super.onMeasure(widthMeasureSpec, adapeHeightMeasureSpac);
		if (viewPageListener != null) {
			viewPageListener.updateHeight(height);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		viewPageListener.refreshTabs();
	}

	private boolean scanScroll;

	public void setScanScroll(boolean value) {
		this.scanScroll = value;
	}

	public void scrollTo(int x, int y) {
		super.scrollTo(x, y);
	}

	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
		super.setCurrentItem(item, smoothScroll);
	}

	@Override
	public void setCurrentItem(int item) {
		super.setCurrentItem(item);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// While scanScroll is false (its default), returning false passes the event on to the
		// children and the pager never starts a drag.
		return scanScroll ? super.onInterceptTouchEvent(ev) : false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return scanScroll ? super.onTouchEvent(ev) : false;
	}
}
