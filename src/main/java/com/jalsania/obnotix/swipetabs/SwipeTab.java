/*
 * Tab strip inflated from view_swipe_tab: a ViewPager, a row of title TextViews inside a
 * CustomScrollView, and an indicator view. Users cannot drag the title row. Instead, onLayout pads
 * the titles to fill the pager width when they are narrower, and animateIndicator slides and
 * stretches the indicator under the current title while scrolling the row to keep the previous
 * title in view. Subclasses supply the adapter, and the static accessors expose the title
 * container, listener and current index.
 */
package com.jalsania.obnotix.swipetabs;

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

import com.ccxz.dadsa.R;

import unnamed.SwipeTabIndicatorListener;

public class SwipeTab extends FrameLayout {
    public ViewPager viewPager;
    ViewGroup titleContainer;
    PagerAdapter adapter;
    private View indicator;
    private CustomScrollView scrollView;
    private ViewPager.OnPageChangeListener onPageChangeListener;
    /**
     * indicatorX and indicatorWidth hold where the last animation ended so the next one starts
     * there; both begin at 0.
     */
    private int indicatorX;
    private int indicatorWidth;
    private int currentIndex = 0;

    public static ViewGroup getTitleContainer(SwipeTab tab) {
        return tab.titleContainer;
    }

    public static ViewPager.OnPageChangeListener getOnPageChangeListener(SwipeTab tab) {
        return tab.onPageChangeListener;
    }

    SwipeTab(Context context) {
        super(context);
        initView();
    }

    SwipeTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    SwipeTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        onPageChangeListener = listener;
    }

    public final int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public void setCurrentItem(int index) {
        viewPager.setCurrentItem(index);
    }

    void initView() {
        View view = inflate(getContext(), R.layout.view_swipe_tab, this);
        viewPager = (ViewPager) view.findViewById(R.id.page_container);
        // Keeps up to five pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setOnPageChangeListener(new SwipeTabIndicatorListener(this));
        titleContainer = (ViewGroup) view.findViewById(R.id.title_container);
        indicator = view.findViewById(R.id.indicator);
        scrollView = (CustomScrollView) view.findViewById(R.id.scrollview);
        scrollView.setScrollable(false);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // At least one title must exist when this runs, because the last title and the current one
        // are read without checks.
        if (changed || indicatorWidth < 0) {

            int childrenWidth = 0;
            for (int i = 0; i < titleContainer.getChildCount(); i++) {
                TextView textView = (TextView) titleContainer.getChildAt(i);
                // Measure specs of 0 mean UNSPECIFIED, so each title reports its natural text
                // width.
                textView.measure(0, 0);
                childrenWidth += textView.getMeasuredWidth();
            }

            int childCount = titleContainer.getChildCount();
            if (childrenWidth < viewPager.getWidth()) {
                int padding = viewPager.getWidth() - childrenWidth;
                // Example with a pager 1000 wide, three titles of 200 and density 2: padding is
                // 400, lastExtraWidth is 400 + 100 = 500, and extraWidth is 500 / 5 = 100. That
                // exceeds the 64px cap, so lastExtraWidth becomes 400 and extraWidth becomes 400 /
                // 6 = 66.
                int lastExtraWidth = padding + titleContainer.getChildAt(childCount - 1)
                        .getMeasuredWidth() / 2;
                //如果按照两个item的间距来去分配lastExtraWidth，那么第一个（下标为0）左边和最后一个（下标为size-1）右边的间距没有分配到
                //这样就使得等宽。
                int extraWidth = lastExtraWidth / (childCount * 2 - 1);

                //间距超过32dp时，按childCount * 2等分剩余宽度
                int maxWidth = (int) (32 * getResources().getDisplayMetrics().density);
                if (extraWidth > maxWidth) {

                    lastExtraWidth = viewPager.getWidth() - childrenWidth;
                    extraWidth = lastExtraWidth / (childCount * 2);
                }
                for (int i = 0; i < childCount - 1; i++) {
                    TextView child = (TextView) titleContainer.getChildAt(i);
                    child.setPadding(child.getPaddingLeft() + extraWidth, child.getPaddingTop(),
                            child.getPaddingRight() + extraWidth, child.getPaddingBottom());
                    child.measure(0, 0);
                }
                TextView child = (TextView) titleContainer.getChildAt(childCount - 1);
                // The last title takes whatever is left, which absorbs integer rounding;
                // continuing the example, 400 - 66 * 2 * 2 = 136, split as 68 left and 68 right.
                lastExtraWidth -= extraWidth * 2 * (childCount - 1);
                child.setPadding(child.getPaddingLeft() + lastExtraWidth / 2,
                        child.getPaddingTop(), child.getPaddingRight() + lastExtraWidth -
                        lastExtraWidth / 2, child.getPaddingBottom());
                child.measure(0, 0);
            }
            animateIndicator();
        }
    }

    public static void setCurrentIndex(SwipeTab tab, int currentIndex) {
        tab.currentIndex = currentIndex;
    }

    public static int getCurrentIndex(SwipeTab tab) {
        return tab.currentIndex;
    }

    /**
     * 对indicator做动画
     */
    public static void updateIndicator(SwipeTab tab) {
        tab.animateIndicator();
    }

    private void animateIndicator() {
        final int currentItem = viewPager.getCurrentItem();
        View child = titleContainer.getChildAt(currentItem);
        // The target covers only the text area, excluding the title's padding.
        int targetX = child.getLeft() + child.getPaddingLeft();
        int targetWidth = child.getRight() - child
                .getPaddingRight() - targetX;
        int indicatorTargetX;
        //不是第一个时，滚动到使前一个item仍在视野内的位置
        if (currentItem > 0) {
            int position = currentItem - 1;
            View lastChild = titleContainer.getChildAt(position);
            //前一个item的左边再留出4px
            int lastChildRight = lastChild.getLeft() + lastChild.getPaddingLeft() - 4;
            // This makes the scroll offset equal lastChildRight. If the previous text starts at
            // 150 and the current at 300, a wide enough row scrolls to 146, and the indicator sits
            // at 154, which is 300 - 146 relative to the visible part of the row.
            int tLeft = titleContainer.getChildAt(currentItem).getLeft() + titleContainer
                    .getChildAt(currentItem).getPaddingLeft() - lastChildRight;
            indicatorTargetX = tLeft;
        } else {
            indicatorTargetX = targetX;
        }

        int containerOffset = viewPager.getWidth();
        int position = targetX - indicatorTargetX;
        //需要滚动的距离不大于0时，滚动到最左边
        if ((titleContainer.getWidth() - position) > containerOffset) {
            if (targetX <= indicatorTargetX) {
                position = 0;
                indicatorTargetX = targetX;
            }
        } else {
            // When the remaining content fits, the offset clamps to the farthest scroll. With a
            // container 1500 wide and a pager 1000 wide, a wanted offset of 700 becomes 500, and
            // the indicator moves to targetX - 500.
            position = titleContainer.getWidth() - viewPager.getWidth();
            indicatorTargetX = targetX - position;
        }
        scrollView.smoothScrollTo(position, 0);

        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE,
                indicatorX, Animation.ABSOLUTE, indicatorTargetX,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        int oldWidth = indicatorWidth;
        // Scale factors are ratios of the indicator's own width with the pivot at its left edge,
        // so it grows from the old width to the title's text width.
        float toXScale = (float) targetWidth / indicator.getWidth();
        float fromXScale = (float) oldWidth / indicator.getWidth();
        ScaleAnimation scaleAnimation = new ScaleAnimation(fromXScale, toXScale, 1f, 1f,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(translateAnimation);
        animationSet.setDuration(300);
        animationSet.setFillBefore(true);
        // The animation does not move the view itself; filling after holds the end state, which is
        // why the end position is stored below for the next run.
        animationSet.setFillAfter(true);
        indicator.startAnimation(animationSet);

        indicatorX = indicatorTargetX;
        indicatorWidth = targetWidth;
    }
}
