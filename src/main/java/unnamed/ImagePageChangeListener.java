/*
 * Keeps the page indicator in step with an ImageViewPager whose adapter repeats its pages. The
 * selected position is folded back into the range of real images; for example, position 5 with
 * realCount 3 shows indicator 2.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.jalsania.obnotix.util.widget.ImageViewPager;

public final class ImagePageChangeListener implements ViewPager.OnPageChangeListener {
	
	private ImageViewPager view;
	
	public ImagePageChangeListener(ImageViewPager view) {
		this.view = view;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		position = position % this.view.realCount;
		this.view.pageIndicator.setPageIndex(position);
	}
}
