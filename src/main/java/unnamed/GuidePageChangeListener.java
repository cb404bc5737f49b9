/*
 * Keeps the guide's dot indicators in step with the ViewPager: when a page is selected, the
 * matching dot gets the focused drawable and every other dot gets the plain one.
 */
package unnamed;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.ccxz.dadsa.R;

/**
 * 引导页面切换时监听器
 * 
 */
final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
	/**
	 * Holds the last position reported by onPageScrolled and starts at 0, the first page.
	 */
	private int lastPosition = 0;
	private ImageView[] indicators;
	private Context context;

	public GuidePageChangeListener(NewUserGuideView view,
			ImageView[] indicators, Context context) {
		this.indicators = indicators;
		this.context = context;
	}

	@Override
	public final void onPageSelected(int index) {
		// 切到下一页时将指示器设为高亮，当前页的指示器置为默认
		for (int i = 0; i < this.indicators.length; i++) {
			if (i == index) {
				this.indicators[i].setImageDrawable(this.context.getResources()
						.getDrawable(
								R.drawable.image_page_indicator_dot_focused));
			} else {
				this.indicators[i]
						.setImageDrawable(this.context.getResources()
								.getDrawable(R.drawable.image_page_indicator_dot));
			}
		}
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		if (lastPosition != position) {
			lastPosition = position;
		}
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}
}
