/*
 * Each dot holds its own page index, and a click moves the guide's ViewPager to that page, which
 * in turn triggers the page-change listener's dot update.
 */
package unnamed;

import android.view.View;

/**
 * 指示器单击监听器
 * 
 */
final class IndicatorClickListener implements View.OnClickListener {
	private final int position;
	private NewUserGuideView guideView;

	IndicatorClickListener(NewUserGuideView view, int position) {
		this.guideView = view;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		// 点击指示器时使ViewPager与之联动
		this.guideView.viewPager.setCurrentItem(this.position);
	}
}
