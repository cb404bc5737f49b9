/*
 * Pages through the popup's prebuilt resultViews. instantiateItem adds the existing view and
 * returns it as the page key, isViewFromObject compares by identity, and destroyItem only removes
 * the view, so views are reused rather than recreated. count is fixed at construction and must not
 * exceed the resultViews length.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

final class ResultPagerAdapter extends PagerAdapter {
	private final int count;
	private SearchResultPopup popup;
	
	ResultPagerAdapter(SearchResultPopup popup, int count) {
		this.popup = popup;
		this.count = count;
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	
	@Override
	public final int getCount() {
		return count;
	}
	
	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		container.addView(popup.resultViews[position]);
		return popup.resultViews[position];
	}
	
	@Override
	public final void destroyItem(final ViewGroup container, final int position, 
			final Object object) {
		container.removeView(popup.resultViews[position]);
	}
}
