/*
 * Serves a fixed list of prebuilt guide page views to a ViewPager, adding a page to the container
 * when it is instantiated and removing the same view when it is destroyed.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

final class GuidePagerAdapter extends PagerAdapter {
	private ArrayList<View> pages;

	public GuidePagerAdapter(NewUserGuideView view, ArrayList<View> pages) {
		this.pages = pages;
	}

	@Override
	public final int getCount() {
		return this.pages.size();
	}

	@Override
	public final boolean isViewFromObject(View view, Object obj) {
		// instantiateItem returns the page view itself as the key, so an identity comparison is
		// enough.
		return view == obj;
	}

	@Override
	public final int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	@Override
	public final void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(this.pages.get(position));
	}

	@Override
	public final Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(this.pages.get(position));
		return this.pages.get(position);
	}
}
