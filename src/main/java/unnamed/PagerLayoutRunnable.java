/*
 * A task that can be posted to ask the held pager for a new layout pass.
 */
package unnamed;

import com.jalsania.viewpager.SimpleViewPager;

public final class PagerLayoutRunnable implements Runnable {
	private SimpleViewPager pager;
	public PagerLayoutRunnable(SimpleViewPager pager) {
		this.pager = pager;
	}
    @Override
    public final void run() {
        this.pager.requestLayout();
    }
}
