/*
 * Keeps the popup in step with the pager. When a page is selected, it moves the navigation
 * highlight, sets the collect button from that result's collected flag, and stores the position as
 * OcrManager's selected index. Scroll callbacks are ignored. results must be the same list the
 * pages were built from, so positions line up.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.jalsania.obnotix.network.entity.EosResultBean.OcrResult;

import java.util.List;

final class ResultPageListener implements ViewPager.OnPageChangeListener {
	private final List results;
	private SearchResultPopup popup;
	
	ResultPageListener(SearchResultPopup popup, List results) {
		this.popup = popup;
		this.results = results;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

	@Override
	public final void onPageSelected(int position) {
		popup.navigation.selectItem(position);
		popup.setCollected(((OcrResult) results.get(position)).getData().getCollected());
		OcrManager.getInstance().setSelectedIndex(position);
	}
}
