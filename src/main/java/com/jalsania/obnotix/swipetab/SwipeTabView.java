/*
 * Hosts a ViewPager and a PagerIndicator found among its children and wires them lazily. The first
 * call that needs the indicator finds both views, gives the pager a ViewListPagerAdapter if it has
 * none, binds the indicator to the pager, and registers a SwipeTabViewPageListener built with this
 * view. The static accessors expose private fields, such as the stored page-change listener and
 * the selected view, to code outside the class.
 */
package com.jalsania.obnotix.swipetab;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ccxz.dadsa.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.PagerIndicator;
import unnamed.SwipeTabViewPageListener;
import unnamed.ViewListPagerAdapter;

public class SwipeTabView extends LinearLayout {
    private List<View> badgeViews = new ArrayList<View>();
    private List<TextView> titleViews = new ArrayList<TextView>();
    private View selectedView = null;
    private ViewPager.OnPageChangeListener onPageChangeListener;
    private ViewPager viewPager;
    private ViewListPagerAdapter adapter;
    private PagerIndicator indicator;

    public SwipeTabView(Context context) {
        super(context);
    }

    public SwipeTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static List getTitleViews(SwipeTabView view) {
        return view.titleViews;
    }

    public static void setSelectedView(SwipeTabView view, View selectedView) {
        view.selectedView = selectedView;
    }

    public static View getSelectedView(SwipeTabView view) {
        return view.selectedView;
    }

    public static ViewPager.OnPageChangeListener getOnPageChangeListener(SwipeTabView view) {
        return view.onPageChangeListener;
    }

    public void setBadgeCount(int index, int badgeCount) {
        // A count of 0 hides the badge at index, and any other count, negative included, shows it.
        // The index must exist in badgeViews, or get throws.
        if (badgeCount == 0) {
            badgeViews.get(index).setVisibility(GONE);
        } else {
            badgeViews.get(index).setVisibility(VISIBLE);
        }
    }

    public void setCurrentPage(int page) {
        // Because it goes through initIndicator, the first page change also does the wiring.
        initIndicator().setCurrentItem(page);
    }

    /**
     * 设置页面变化监听器
     *
     * @param onPageChangeListener 页面变化监听器
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        // Only stored here; it is read back through getOnPageChangeListener.
        this.onPageChangeListener = onPageChangeListener;
    }

    public static PagerIndicator getIndicator(SwipeTabView view) {
        return view.initIndicator();
    }

    private PagerIndicator initIndicator() {
        // Setup runs once, and later calls return the cached indicator. Both views must already be
        // descendants of this layout, since a failed lookup leaves null and the next call on it
        // throws.
        if (indicator == null) {
            indicator = (PagerIndicator) findViewById(R.id.swipe_tab_view_pager_ndicator);
            PagerIndicator indicator = this.indicator;
            if (viewPager == null) {
                viewPager = (ViewPager) findViewById(R.id.swipe_tab_view_view_pager);
                ViewPager viewPager = this.viewPager;
                if (adapter == null) {
                    adapter = new ViewListPagerAdapter((byte) 0);
                }
                viewPager.setAdapter(adapter);
            }
            indicator.setViewPager(viewPager);
            indicator.setOnPageChangeListener(new SwipeTabViewPageListener(this));
        }
        return indicator;
    }

}
