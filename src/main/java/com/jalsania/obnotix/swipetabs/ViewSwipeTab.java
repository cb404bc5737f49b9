/*
 * A SwipeTab whose pages are plain views, served by a ViewSwipeTabPagerAdapter.
 */
package com.jalsania.obnotix.swipetabs;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

import unnamed.ViewSwipeTabPagerAdapter;

public class ViewSwipeTab extends SwipeTab {

    public static List getTabList(ViewSwipeTab tab) {
        return null;
    }

    public ViewSwipeTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ViewSwipeTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewSwipeTab(Context context) {
        super(context);
    }

    @Override
    final void initView() {
        super.initView();
        adapter = new ViewSwipeTabPagerAdapter(this);
    }

}
