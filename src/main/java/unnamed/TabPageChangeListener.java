/*
 * Keeps the title strip in step with the fragment pager. On each page selection it moves the strip
 * from getSwipeTab to the same index, and selects list position 2 while the Xiaowen view is
 * visible. The scroll callbacks do nothing.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.jalsania.obnotix.eos.answer.AnswerActivity;

final class TabPageChangeListener implements ViewPager.OnPageChangeListener {
	private AnswerTabAdapter adapter;
	TabPageChangeListener(AnswerTabAdapter ctxt) {
		adapter = ctxt;
	}
	@Override
	public final void onPageScrolled(int arg0, float arg1,
			int arg2) {
	}
	@Override
	public final void onPageSelected(int arg0) {
		AnswerActivity.getSwipeTab(adapter.activity).setCurrentItem(arg0);
		if (AnswerActivity.getXiaowenView(adapter.activity).getVisibility() == View.VISIBLE) {
			AnswerActivity.getListView(adapter.activity).setSelection(2);
		}
	}
	@Override
	public final void onPageScrollStateChanged(int arg0) {
	}
}
