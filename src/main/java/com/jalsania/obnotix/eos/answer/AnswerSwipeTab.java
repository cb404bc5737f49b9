/*
 * Tab strip shown above a ViewPager. Each title is a TextView added to a container inside a
 * CustomScrollView, and an indicator view is animated under the current tab. setViewPager must be
 * called before setCurrentItem or refresh; onLayout skips its work while the pager is null.
 * layoutTitles spreads any width the titles leave unused across them as padding. updateIndicator
 * scrolls the strip, slides and scales the indicator, and stores the end position and width so the
 * next animation starts from there.
 */
package com.jalsania.obnotix.eos.answer;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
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

import unnamed.TabClickListener;

public class AnswerSwipeTab extends FrameLayout {

    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Index of the title currently drawn in the active colour; setCurrentItem uses it to reset the
     * old title.
     */
    private int currentIndex = 0;
    private ViewGroup titleContainer;
    private View indicatorView;
    private CustomScrollView scrollView;
    /**
     * Width of the tab the indicator was last scaled to. Together with lastIndicatorLeft it gives
     * the start point of the next animation.
     */
    private int lastIndicatorWidth;
    private int lastIndicatorLeft;// 上一次滑动后的位置

    public static ViewPager getViewPager(AnswerSwipeTab tab) {
        return tab.viewPager;
    }

    public AnswerSwipeTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = inflate(getContext(), R.layout.item_swipe_tab, this);
        titleContainer = (ViewGroup) view.findViewById(R.id.title_container);
        indicatorView = view.findViewById(R.id.indicator);
        scrollView = (CustomScrollView) view.findViewById(R.id.scrollview);
        scrollView.setScrollable(false);
    }

    public AnswerSwipeTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnswerSwipeTab(Context context) {
        this(context, null, 0);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    /**
     * The index must match an existing title once titles exist, because both getChildAt results
     * are cast and recoloured. The listener is called directly here, after the pager has moved and
     * the indicator has been updated.
     */
    public void setCurrentItem(int index) {
        viewPager.setCurrentItem(index);
        updateIndicator();
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(index);
        }
        if (titleContainer.getChildCount() > 0) {
            TextView previousTitle = (TextView) titleContainer.getChildAt(currentIndex);
            TextView currentTitle = (TextView) titleContainer.getChildAt(index);
            previousTitle.setTextColor(getResources().getColor(R.color.swipe_tab_title_normal));
            currentTitle.setTextColor(getResources().getColor(R.color.swipe_tab_title_active));
            currentIndex = index;
        }
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public final void addTitle(String title) {
        // The click listener captures the child count before the add, so the first title gets
        // position 0, the second 1, and so on.
        int position = titleContainer.getChildCount();
        TextView titleView = (TextView) LayoutInflater.from(getContext())
                .inflate(R.layout.eos_textview_title, titleContainer, false);
        titleView.setText(title);
        titleContainer.addView(titleView);
        titleView.setTextColor(getResources().getColor(R.color.swipe_tab_title_normal));
        titleView.setOnClickListener(new TabClickListener(this, position));
    }

    private void layoutTitles() {
        int totalTitleWidth = 0;
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            TextView title = (TextView) titleContainer.getChildAt(i);
            // measure(0, 0) asks for an unspecified size, which gives each title its natural
            // width.
            title.measure(0, 0);
            totalTitleWidth += title.getMeasuredWidth();
        }
        int count = titleContainer.getChildCount();
        //没有标题或者标题总宽度已经达到Viewpager的宽度则不做进一步处理
        if (count <= 0 || totalTitleWidth >= viewPager.getWidth()) {
            return;
        }

        // Example with pager 1000, titles 400, padding 0 and 3 titles: totalMargin is 600, and the
        // first split gives 600 / 5 = 120.
        int totalMargin = viewPager.getWidth() - totalTitleWidth - scrollView.getPaddingLeft();
        int itemMargin = totalMargin / (count * 2 - 1);
        float density = getResources().getDisplayMetrics().density;
        // 0 * density is 0, so any positive first split leads to the second formula, 600 / 6 = 100
        // per side. With a leftover of 4 and 3 titles the first split is already 0, so it is kept.
        if (itemMargin > (int) (0 * density)) {
            totalMargin = viewPager.getWidth() - totalTitleWidth - scrollView.getPaddingLeft();
            itemMargin = totalMargin / (count * 2);
        }
        for (int i = 0; i < count - 1; i++) {
            TextView title = (TextView) titleContainer.getChildAt(i);
            int paddingLeft = title.getPaddingLeft() + itemMargin;
            int paddingRight = title.getPaddingRight() + itemMargin;
            title.setPadding(paddingLeft, title.getPaddingTop(), paddingRight, title.getPaddingBottom());
            title.measure(0, 0);
        }
        // The last title takes what the others left: 600 - 2 * 100 * 2 = 200, split 100 left and
        // 100 right. Odd leftovers give the extra pixel to the right side.
        TextView title = (TextView) titleContainer.getChildAt(count - 1);
        totalMargin = totalMargin - 2 * itemMargin * (count - 1);
        int paddingLeft = title.getPaddingLeft() + totalMargin / 2;
        int paddingRight = title.getPaddingRight() + totalMargin - totalMargin / 2;
        title.setPadding(paddingLeft, title.getPaddingTop(), paddingRight, title.getPaddingBottom());
        title.measure(0, 0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Titles are spaced again only when the layout changed, but the indicator is updated on
        // every layout pass.
        if (viewPager != null && (changed || lastIndicatorWidth < 0)) {
            layoutTitles();
        }
        if (viewPager != null) {
            updateIndicator();
        }
    }

    public final void refresh() {
        layoutTitles();
        updateIndicator();
    }

    private void updateIndicator() {
        int currentItem = viewPager.getCurrentItem();
        View titleView = titleContainer.getChildAt(currentItem);
        if (titleView != null) {
            int tabLeft = titleView.getLeft();
            int tabWidth = titleView.getRight() - titleView.getLeft();

            // For the first tab both bounds start at tabLeft, so the scroll check below ends with
            // a scroll of 0.
            int left = tabLeft, right = left;
            if (currentItem > 0) {
                // For later tabs, left is where the previous title's text starts minus 4 px, and
                // right becomes that title's distance to the current one.
                left = titleContainer.getChildAt(currentItem - 1).getLeft()
                        + titleContainer.getChildAt(currentItem - 1).getPaddingLeft() - 4;
                right = titleContainer.getChildAt(currentItem).getLeft()
                        + titleContainer.getChildAt(currentItem).getPaddingLeft();
                right -= left;
            }

            int viewportWidth = viewPager.getWidth();
            int scrollLeft = tabLeft - right;
            // Example: tab 5 with tabLeft 900, previous title at 700 with padding 20, and current
            // padding 20. Then right = 920 - 716 = 204 and scrollLeft = 696. With a container 1200
            // wide, 1200 - 696 = 504 is not above 1000, so scrollToRight returns 200.
            if (titleContainer.getWidth() - scrollLeft + scrollView.getPaddingLeft() > viewportWidth) {
                left = scrollReverse(tabLeft, right);
            } else {
                left = scrollToRight();
            }

            // The indicator's x is the tab's left minus the scroll offset; in the example above
            // that is 900 - 200 = 700.
            right = tabLeft - left;
            scrollView.smoothScrollTo(left, 0);

            TranslateAnimation translateAnim = new TranslateAnimation(Animation.ABSOLUTE, lastIndicatorLeft,
                    Animation.ABSOLUTE, right, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            // The scale is relative to the indicator's own width, so a tab as wide as the
            // indicator gives 1.0.
            float currentToWidth = (float) tabWidth / indicatorView.getWidth();
            float lastToWidth = (float) lastIndicatorWidth / indicatorView.getWidth();
            ScaleAnimation scaleAnim = new ScaleAnimation(lastToWidth, currentToWidth, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f);

            AnimationSet set = new AnimationSet(true);
            set.addAnimation(scaleAnim);
            set.addAnimation(translateAnim);
            set.setDuration(300);
            // A view animation does not move the view, so fill before and after keep it at the
            // start and end states. The stored values below make the next animation start where
            // this one ends.
            set.setFillBefore(true);
            set.setFillAfter(true);
            indicatorView.startAnimation(set);
            lastIndicatorLeft = right;
            lastIndicatorWidth = tabWidth;
        }
    }

    /**
     * Scrolls so that the previous title's text start lines up with the left edge, and never goes
     * below 0.
     */
    private int scrollReverse(int tabLeft, int right) {
        int left;
        if (tabLeft <= right) {
            left = 0;
        } else {
            left = tabLeft - right;
        }
        return left;
    }


    /**
     * This is the largest useful offset, which puts the container's right edge at the pager's
     * right edge.
     */
    private int scrollToRight() {
        int x = titleContainer.getWidth() - viewPager.getWidth() + scrollView.getPaddingLeft();
        return x;
    }
}
