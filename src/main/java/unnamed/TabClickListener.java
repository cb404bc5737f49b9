/*
 * Click listener for one tab of an AnswerSwipeTab. It moves the tab's view pager to the index
 * fixed at construction, with smooth scrolling.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.eos.answer.AnswerSwipeTab;

public final class TabClickListener implements
		View.OnClickListener {
	private final int index;
	private AnswerSwipeTab tab;

	public TabClickListener(AnswerSwipeTab tab, int index) {
		this.tab = tab;
		this.index = index;
	}

	@SuppressWarnings("boxing")
	@Override
	public final void onClick(View v) {
		AnswerSwipeTab.getViewPager(tab).setCurrentItem(index,
				true);
	}
}
