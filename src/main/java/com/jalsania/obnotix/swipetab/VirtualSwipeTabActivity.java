/*
 * Base activity that turns a tab count into a fragment pager. onCreate inflates the subclass
 * layout, finds the pager and indicator by subclass ids, and collects one fragment per tab,
 * reusing any that the fragment manager kept across recreation. It then sets the adapter and binds
 * the indicator with a VirtualSwipeTabPageListener. Every abstract method is called from this
 * onCreate before a subclass's own onCreate body runs, so implementations cannot rely on state
 * that body sets.
 */
package com.jalsania.obnotix.swipetab;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import com.jalsania.obnotix.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.PagerIndicator;
import unnamed.VirtualSwipeTabPageListener;
import unnamed.VirtualSwipeTabPagerAdapter;

public abstract class VirtualSwipeTabActivity extends BaseActivity {
    protected List<Fragment> fragments;
    public ViewPager viewPager;
    public PagerIndicator indicator;
    private PagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutId());

        viewPager = (ViewPager) findViewById(getViewPagerId());
        indicator = (PagerIndicator) findViewById(getPagerIndicatorId());

        fragments = new ArrayList<Fragment>();
        int tabCount = getTabCount();
        for (int i = 0; i < tabCount; i++) {
            // 重建时，直接取出保留的fragment，不需要重新创建
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("android:switcher:" +
                    viewPager.getId() + ":" + i);
            if (fragment == null) {
                fragment = createFragment(i);
            }

            fragments.add(fragment);
        }

        pagerAdapter = new VirtualSwipeTabPagerAdapter(this, getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // An offscreen limit of tabCount keeps every page alive; with four tabs, none is destroyed
        // while swiping.
        viewPager.setOffscreenPageLimit(tabCount);

        indicator.setViewPager(viewPager);
        indicator.setOnPageChangeListener(new VirtualSwipeTabPageListener(this));
    }

    /**
     * Empty hook that subclasses override to react to a page change.
     */
    public void onPageSelected(int position) {
    }

    public static void onPageScrolled() {
    }

    public static void onPageScrollStateChanged() {
    }

    /**
     * 子类与tab相关的视图ID, 包括ViewPager和PagerIndicator
     */
    protected abstract int getViewPagerId();

    protected abstract int getPagerIndicatorId();

    /**
     * 将tab与fragment的创建绑定在一起, 子类需确保ordinals与tab的顺序相对应
     */
    protected abstract Fragment createFragment(int ordinal);

    protected abstract int getLayoutId();

    /**
     * Uses the indicator bound in onCreate, so it works only after onCreate.
     */
    protected final void setCurrentTab(int deepTab) {
        indicator.setCurrentItem(deepTab);
    }

    /**
     * 子类tab个数
     */
    protected abstract int getTabCount();

}
