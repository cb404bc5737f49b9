/*
 * A SwipeTab whose pages are fragments. initAdapter must run first: it creates the fragment list
 * and a FragmentSwipeTabPagerAdapter and sets that adapter on the pager. Each addTab then appends
 * a fragment, tells the adapter the data changed, and adds a title view whose click listener
 * carries that tab's index.
 */
package com.jalsania.obnotix.swipetabs;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.ccxz.dadsa.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.FragmentSwipeTabPagerAdapter;
import unnamed.SwipeTabItemClickListener;

public class FragmentSwipeTab extends SwipeTab {

    private List<Fragment> fragments;

    public static List getFragments(FragmentSwipeTab tab) {
        return tab.fragments;
    }

    public FragmentSwipeTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FragmentSwipeTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FragmentSwipeTab(Context context) {
        super(context);
    }

    /**
     * Replaces both the list and the adapter, so it is meant to be called once; title views
     * already added are not removed.
     */
    public final void initAdapter(FragmentManager errorReporter) {
        fragments = new ArrayList<Fragment>();
        adapter = new FragmentSwipeTabPagerAdapter(this,errorReporter);
        viewPager.setAdapter(adapter);
    }

    public final void addTab(String title, Fragment fragment) {
        if (fragments == null) {
            throw new RuntimeException("must call init before calling this method");
        }
        fragments.add(fragment);
        adapter.notifyDataSetChanged();
        // Read before the title is added, so it is the new tab's position: the third tab gets
        // index 2. That matches its fragment as long as titles and fragments are always added
        // together.
        int index = titleContainer.getChildCount();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        TextView titleView = (TextView) inflater.inflate(R.layout.textview_title,
                titleContainer, false);
        titleView.setText(title);
        titleContainer.addView(titleView);
        Resources resources = getResources();
        titleView.setTextColor(resources.getColor(R.color.swipe_tab_title_normal));
        titleView.setOnClickListener(new SwipeTabItemClickListener(this, index));
    }
}
