/*
 * Pager adapter that makes an ImageViewPager look endless by reporting a very large page count and
 * mapping every position back onto the pager's shared imageViews list.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.jalsania.obnotix.util.widget.ImageViewPager;

/**
 *  ViewPager的适配器
 */
public final class ImagePagerAdapter extends PagerAdapter {

	private ImageViewPager view;
	
	public ImagePagerAdapter(ImageViewPager view) {
		this.view = view;
	}
	
	@Override
	public boolean isViewFromObject(View v, Object key) {
		return v == key;
	}

	@Override
	public int getCount() {
		// A single image gets exactly one page, so it cannot be swiped; otherwise a million
		// positions give near-endless scrolling over the same views.
		int count = this.view.realCount == 1 ? 1 : 1000 * 1000;
		return count;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Positions wrap onto the view list; for example, position 7 with three views uses view 1.
		// The same View object is added and removed as pages enter and leave.
		position = position % this.view.imageViews.size();
		View v = this.view.imageViews.get(position);
		((ViewPager) container).addView(v);
		return v;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		position = position % this.view.imageViews.size();
		View v = this.view.imageViews.get(position);
		((ViewPager) container).removeView(v);
	}

}
