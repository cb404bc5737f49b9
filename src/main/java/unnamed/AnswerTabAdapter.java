/*
 * Single-row list adapter whose one row hosts the swipe tabs and view pager of AnswerActivity.
 * When a row view is first inflated, or a recycled one finds any of the activity's tab references
 * still null, bindTabs runs. It stores the tab views and pager into the activity, links the tab
 * strips to the pager and adds one tab per fragment from setItems. It also records the footer's
 * starting height in pageHeight for AnswerPagerListener. setItems must therefore be called before
 * the row is first drawn.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalsania.obnotix.eos.answer.AnswerActivity;
import com.jalsania.obnotix.eos.answer.AnswerSwipeTab;
import com.jalsania.obnotix.eos.answer.WrapContextFragmentSwipeTab;
import com.ccxz.dadsa.R;

import java.util.List;

public final class AnswerTabAdapter extends BaseAdapter {
	/**
	 * Fragments shown as tabs. Null leaves the tabs empty with their visibility untouched, and an
	 * empty list hides the tab views.
	 */
	private List<Fragment> tabItems;
	AnswerActivity activity;
	/**
	 * Footer layout height captured in bindTabs. AnswerPagerListener uses it when the content is
	 * too tall to need padding.
	 */
	int pageHeight;

	private AnswerTabAdapter(AnswerActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument only selects this public constructor.
	 */
	public AnswerTabAdapter(AnswerActivity activity, byte unused) {
		this(activity);
	}

	public final void setItems(List<Fragment> items) {
		tabItems = items;
	}

	@SuppressLint("InflateParams")
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			convertView = LayoutInflater.from(
					activity.getApplicationContext()).inflate(
					R.layout.answer_eos_swipe_tab, null);
		} else {
			// A recycled view is returned as is once all three activity references are set;
			// otherwise it is bound again.
			if (AnswerActivity.getFragmentSwipeTab(activity) != null
					&& AnswerActivity.getAnswerSwipeTab(activity) != null
					&& AnswerActivity.getViewPager(activity) != null) {
				return convertView;
			}
		}
		bindTabs(convertView);
		return convertView;
	}

	/**
	 * Order matters here. The pager is stored in the activity before both title strips are linked
	 * to it, and the fragment tab's adapter is set up with the support FragmentManager before tabs
	 * are added.
	 */
	private void bindTabs(View convertView) {
		AnswerActivity.setFragmentSwipeTab(activity,
				(WrapContextFragmentSwipeTab) convertView
						.findViewById(R.id.swipeTab));
		AnswerActivity.setAnswerSwipeTab(activity,
				(AnswerSwipeTab) convertView.findViewById(R.id.answerTab));
		AnswerActivity.setViewPager(activity, AnswerActivity
				.getFragmentSwipeTab(activity).getViewPager());
		AnswerActivity.getSwipeTab(activity).setViewPager(
				AnswerActivity.getViewPager(activity));
		AnswerActivity.getAnswerSwipeTab(activity).setViewPager(
				AnswerActivity.getViewPager(activity));
		AnswerActivity.getFragmentSwipeTab(activity).initAdapter(
				activity.getSupportFragmentManager());
		AnswerActivity.getFragmentSwipeTab(activity).setmViewPageLisenter(new AnswerPagerListener(this));
		final WrapContextFragmentSwipeTab swipeTab = AnswerActivity.getFragmentSwipeTab(activity);
		final AnswerSwipeTab answerSwipeTab = AnswerActivity.getSwipeTab(activity);
		if (null != tabItems) {
			swipeTab.setVisibility(View.VISIBLE);
			answerSwipeTab.setVisibility(View.VISIBLE);
			AnswerActivity.getAnswerSwipeTab(activity).setVisibility(
					View.VISIBLE);
			AnswerActivity.getAdoptButton(activity).setVisibility(View.VISIBLE);
			int i = 0;
			// Titles are taken by index from a string array, so the array needs at least as many
			// entries as there are fragments. Each title goes to the fragment tab and to both
			// title strips.
			for (final Fragment f: tabItems) {
				final String[] titleArr = activity.getResources().getStringArray(
						R.array.array_eos_answer_tap_title_name);
				swipeTab.addTab(titleArr[i], f);
				answerSwipeTab.addTitle(titleArr[i]);
				AnswerActivity.getAnswerSwipeTab(activity).addTitle(titleArr[i]);
				i++;
			}
		}
		// An empty list reverses the visible state set just above and also hides the adopt button
		// and the user leader view.
		if (null != tabItems && 0 == tabItems.size()) {
			swipeTab.setVisibility(View.GONE);
			answerSwipeTab.setVisibility(View.GONE);
			AnswerActivity.getAnswerSwipeTab(activity)
					.setVisibility(View.GONE);
			AnswerActivity.getAdoptButton(activity).setVisibility(View.GONE);
			AnswerActivity.getUserLeaderView(activity)
					.setVisibility(View.GONE);
		}
		final ViewPager.OnPageChangeListener listener = new TabPageChangeListener(this);
		AnswerActivity.getFragmentSwipeTab(activity).setOnPageChangeListener(
				listener);
		AnswerActivity.getSwipeTab(activity).setCurrentItem(0);
		// pageHeight is the footer's layout height at bind time, before AnswerPagerListener
		// changes it.
		pageHeight = AnswerActivity
				.getFooterTextView(activity)
				.getLayoutParams().height;
		AnswerActivity.getFragmentSwipeTab(activity).setCurrentItem(0);
		AnswerActivity.getFragmentSwipeTab(activity);
		WrapContextFragmentSwipeTab.reset();
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final int getCount() {
		// Exactly one row exists and it holds all the tabs, so getItem and getItemId carry no
		// data.
		return 1;
	}
}
