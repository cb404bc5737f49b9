/*
 * A swipe tab whose pages are Fragments. initAdapter creates the fragment list and attaches a
 * WrapContextFragmentPagerAdapter to the pager. Each addTab then appends a fragment, notifies the
 * adapter and inflates a clickable title into the strip. initAdapter has to run first, since
 * addTab throws while the list is null.
 */
package com.jalsania.obnotix.eos.answer;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.ccxz.dadsa.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.SwipeTabClickListener;
import unnamed.WrapContextFragmentPagerAdapter;

public class WrapContextFragmentSwipeTab extends WrapContentSwipeTab {

	private List<Fragment> fragments;

	public static List getFragments(WrapContextFragmentSwipeTab tab) {
		return tab.fragments;
	}

	public WrapContextFragmentSwipeTab(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public WrapContextFragmentSwipeTab(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WrapContextFragmentSwipeTab(Context context) {
		super(context);
	}

	public final void initAdapter(FragmentManager fm) {
		// Calling this again replaces the list, dropping any fragments added before.
		fragments = new ArrayList<Fragment>();
		adapter = new WrapContextFragmentPagerAdapter(this, fm);
		viewPager.setAdapter(adapter);
	}

	public final void addTab(String label, Fragment fragment) {
		if (fragments == null) {
			throw new RuntimeException("must call init before calling this method");
		}
		fragments.add(fragment);
		adapter.notifyDataSetChanged();

		// Read before addView, so it is the new title's zero-based position; it matches the
		// fragment's index in the list as long as titles and fragments are added together here.
		int index = titleContainer.getChildCount();

		TextView title =
				(TextView) LayoutInflater.from(
						getContext()).inflate(R.layout.textview_title,
						titleContainer, false);
		title.setText(label);
		titleContainer.addView(title);
		title.setTextColor(getResources().getColor(R.color.swipe_tab_title_normal));
		// The click listener keeps this index, so a title always refers to the page at its
		// original position.
		title.setOnClickListener(new SwipeTabClickListener(this, index));

		invalidate();

	}
}
