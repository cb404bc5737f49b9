/*
 * A FrameLayout that inflates a title strip, a sliding indicator and a WrapContentHeightViewPager,
 * and keeps the indicator under the title of the pager's current item. initViews wires these views
 * and turns off both pager swiping and strip scrolling. onLayout spreads leftover width across the
 * title TextViews as padding when they are narrower than the pager, then calls updateIndicator.
 * updateIndicator scrolls the strip and animates the indicator from the stored offset and width to
 * new ones, so lastTranslateX and lastIndicatorWidth carry state between calls. Subclasses add the
 * titles and set the adapter.
 */
package com.jalsania.obnotix.eos.answer;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalsania.obnotix.swipetabs.CustomScrollView;
import com.ccxz.dadsa.R;

import unnamed.AnswerPagerListener;
import unnamed.SwipeTabPageChangeListener;

public class WrapContentSwipeTab extends FrameLayout {

	public final WrapContentHeightViewPager getViewPager() {
		return viewPager;
	}

	/**
	 * Package-visible, like titleContainer and adapter, so subclasses in this package can add
	 * titles and attach an adapter.
	 */
	public WrapContentHeightViewPager viewPager;
	ViewGroup titleContainer;
	PagerAdapter adapter;
	private View indicator;
	private View indicatorContainer;
	private CustomScrollView scrollView;
	/**
	 * Width the indicator was last animated to; it is the starting scale for the next animation,
	 * and onLayout also redoes title padding while it is negative.
	 */
	private int lastIndicatorWidth;
	/**
	 * Indicator x offset reached by the last animation, and the starting point of the next one.
	 */
	private int lastTranslateX;
	private int selectedIndex = 0;
	private ViewPager.OnPageChangeListener pageChangeListener;

	public static ViewGroup getTitleContainer(WrapContentSwipeTab tab) {
		return tab.titleContainer;
	}

	public static ViewPager.OnPageChangeListener getPageChangeListener(WrapContentSwipeTab tab) {
		return tab.pageChangeListener;
	}

	public void setmOnPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
		this.pageChangeListener = pageChangeListener;
	}

	public void setmViewPageLisenter(AnswerPagerListener viewPageListener) {
		viewPager.setViewPageLisenter(viewPageListener);
	}

	WrapContentSwipeTab(Context context) {
		super(context);
		initViews();
	}

	WrapContentSwipeTab(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	WrapContentSwipeTab(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	public static void setSelectedIndex(WrapContentSwipeTab tab, int selectedIndex) {
		tab.selectedIndex = selectedIndex;
	}

	public static int getSelectedIndex(WrapContentSwipeTab tab) {
		return tab.selectedIndex;
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
		this.pageChangeListener = onPageChangeListener;
	}

	public void setCurrentItem(int item) {
		viewPager.setCurrentItem(item);
	}

	private void initViews() {
		View root =
				inflate(getContext(), R.layout.view_wrap_content_swipe_tab, this);
		viewPager = (WrapContentHeightViewPager) root.findViewById(R.id.page_container);

		// Keeps up to five pages on each side of the current one alive, so switching tabs does not
		// rebuild them.
		viewPager.setOffscreenPageLimit(5);
		// Pager swipes are off, so tab changes go through setCurrentItem.
		viewPager.setScanScroll(false);
		viewPager.setOnPageChangeListener(new SwipeTabPageChangeListener(this));
		
		titleContainer = (ViewGroup) root.findViewById(R.id.title_container);
		indicator = root.findViewById(R.id.indicator);
		indicatorContainer = root.findViewById(R.id.indicator_container);
		scrollView = (CustomScrollView) root.findViewById(R.id.scrollview);
		scrollView.setScrollable(false);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Padding is redistributed only on a layout change and only when titles exist; setPadding
		// adds to the existing padding, so running it on every layout would keep widening the
		// titles.
		if (viewPager != null
				&& (changed || lastIndicatorWidth < 0)
				&& titleContainer.getChildCount() > 0) {
			int contentWidth = 0;
			for (int i = 0; i < titleContainer.getChildCount(); i++) {
				TextView title = (TextView) titleContainer.getChildAt(i);
				// measure(0, 0) passes UNSPECIFIED specs, which gives each title its natural
				// width.
				title.measure(0, 0);
				int titleWidth = title.getMeasuredWidth();
				contentWidth += titleWidth;
			}

			int childCount = titleContainer.getChildCount();
			int totalWidth = viewPager.getWidth();
			if (contentWidth < totalWidth) {
				int lastItemWidth =
						titleContainer.getChildAt(childCount - 1)
								.getMeasuredWidth();
				// Example: a 1000-pixel pager and three 200-pixel titles (contentWidth 600, last
				// 200) give ramain = 400 + 100 = 500 and leftRight = 500 / 5 = 100.
				int ramain = totalWidth - contentWidth + lastItemWidth / 2;

				int leftRight = ramain / (childCount * 2 - 1);
				// Density times -3 is a negative pixel count. When leftRight is above it, the
				// plain gap is split evenly instead: in the example ramain = 400 and leftRight =
				// 400 / 6 = 66.
				if (leftRight > (int) (getResources().getDisplayMetrics().density * -3.0F)) {
					ramain = totalWidth - contentWidth;
					leftRight = ramain / (childCount * 2);
				}

				for (int i = 0; i < childCount - 1; i++) {
					TextView title = (TextView) titleContainer.getChildAt(i);
					title.setPadding(title.getPaddingLeft() + leftRight,
							title.getPaddingTop(),
							title.getPaddingRight() + leftRight,
							title.getPaddingBottom());
					title.measure(0, 0);
				}

				TextView title =
						(TextView) titleContainer.getChildAt(childCount - 1);

				// The last title takes whatever the others' padding left over, which absorbs
				// rounding: 400 - 66*2*2 = 136, split 68 left and 68 right; an odd remainder puts
				// the extra pixel on the right.
				ramain = ramain - leftRight * 2 * (childCount - 1);
				title.setPadding(title.getPaddingLeft() + ramain / 2,
						title.getPaddingTop(), title.getPaddingRight() + ramain
								- ramain / 2, title.getPaddingBottom());
				title.measure(0, 0);
			}

		}
		if (viewPager != null)
			updateIndicator();
	}

	public static void refreshIndicator(WrapContentSwipeTab tab) {
		tab.updateIndicator();
	}

	private void updateIndicator() {
		if (titleContainer.getChildCount() > 0) {

			// The current item index picks its title, so title children must be in page order.
			int currentPoint = viewPager.getCurrentItem();
			View currentTextView = titleContainer.getChildAt(currentPoint);

			int left = currentTextView.getLeft();
			int width = currentTextView.getRight() - left;
			int x;

			if (currentPoint > 0) {
				// For a page after the first, x is the gap between the text starts (left plus left
				// padding) of the previous and current titles, plus 4; scrollX = left - x then
				// lands 4 pixels before the previous title's text start, less the current title's
				// left padding.
				int previousLeft =
						titleContainer.getChildAt(currentPoint - 1).getLeft()
								+ titleContainer.getChildAt(currentPoint - 1)
										.getPaddingLeft()
								- 4;
				int currentLeft =
						titleContainer.getChildAt(currentPoint).getLeft()
								+ titleContainer.getChildAt(currentPoint)
										.getPaddingLeft();
				x = currentLeft - previousLeft;
			} else {
				x = left;
			}

			int viewWidth = viewPager.getWidth();

			// horizontal scroll of the title strip
			int scrollX = left - x;

			// If the strip, scrolled by scrollX, still overflows the pager width, that scroll is
			// kept; otherwise scrollX is clamped so the strip's end meets the pager's right edge,
			// and x is recomputed so the indicator still sits under the title.
			if (titleContainer.getWidth() - scrollX + scrollView.getPaddingLeft() > viewWidth) {

				// When left does not exceed x, as on the first title, the strip stays unscrolled
				// and the indicator goes to the title's own left.
				if (left <= x) {
					scrollX = 0;
					x = left;
				}
			} else {
				scrollX =
						titleContainer.getWidth()
								- viewPager.getWidth()
								+ scrollView.getPaddingLeft();

				x = left - scrollX;
			}
			scrollView.smoothScrollTo(scrollX, 0);

			TranslateAnimation animation =
					new TranslateAnimation(Animation.ABSOLUTE, lastTranslateX,
							Animation.ABSOLUTE, x, Animation.RELATIVE_TO_SELF,
							0, Animation.RELATIVE_TO_SELF, 0);

			// Scale factors are relative to the indicator's laid-out width: a 120-pixel title over
			// a 60-pixel indicator gives scaleXTo 2.0. Pivot 0 keeps the left edge fixed, so
			// scaling and translation combine.
			float scaleXTo = width / (float) indicator.getWidth();
			float scaleXFrom =
					lastIndicatorWidth / (float) indicator.getWidth();

			ScaleAnimation scaleAnimation =
					new ScaleAnimation(scaleXFrom, scaleXTo, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF,
							0f, Animation.RELATIVE_TO_SELF, 0.0f);

			AnimationSet animationSet = new AnimationSet(true);

			animationSet.addAnimation(scaleAnimation);
			animationSet.addAnimation(animation);

			animationSet.setDuration(300);
			// Fill before and after hold the indicator at its end state after the 300 ms run,
			// because the view's real position never moves.
			animationSet.setFillBefore(true);
			animationSet.setFillAfter(true);
			indicator.startAnimation(animationSet);
			
			
			
			lastTranslateX = x;
			lastIndicatorWidth = width;
		}

	}

	/**
	 * Returns 0 when the layout held no indicator container.
	 */
	public final int getIndicatorContainerHeight() {
		if (indicatorContainer != null) {
			return indicatorContainer.getHeight();
		}
		return 0;
	}

	public static void reset() {
	}
}
