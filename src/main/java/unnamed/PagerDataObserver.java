/*
 * On adapter changes, requests a pager reset or clears the pager's state, then redraws and relays
 * it out.
 */
package unnamed;

import android.database.DataSetObserver;

import com.jalsania.viewpager.SimpleViewPager;

public final class PagerDataObserver extends DataSetObserver {
	private SimpleViewPager pager;
	public PagerDataObserver(SimpleViewPager pager) {
		this.pager = pager;
	}
	@Override
	public final void onChanged() {
		// Holding the pager's monitor keeps the reset request from overlapping other code
		// synchronized on the pager.
		synchronized (this.pager) {
			SimpleViewPager.requestReset(this.pager, true);
		}
		this.pager.invalidate();
		this.pager.requestLayout();
	}
	@Override
	public final void onInvalidated() {
		SimpleViewPager.resetStateOf(this.pager);
		this.pager.invalidate();
		this.pager.requestLayout();
	}
}
