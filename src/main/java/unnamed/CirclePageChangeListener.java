/*
 * Keeps the circle screen's tabs in step with its pager by passing each newly selected page index
 * to the activity's selectTab. Scroll progress and scroll-state changes are ignored.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.jalsania.obnotix.circle.CircleActivity;

public final class CirclePageChangeListener implements ViewPager.OnPageChangeListener {
	private CircleActivity activity;
	
	public CirclePageChangeListener(CircleActivity circle) {
		this.activity = circle;
	}
	
	@Override
	public void onPageSelected(int position) {
		activity.selectTab(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

}
