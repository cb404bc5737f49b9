/*
 * Hides the ShopScrollView and undoes its accumulated scrolling: after three 40-pixel steps
 * lastIndex is 120, so it scrolls by -120 and resets it to 0.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.main.shopmsg.ShopScrollView;

public final class ShopScrollHideRunnable implements Runnable {
	
	private ShopScrollView scrollView;
	
	public ShopScrollHideRunnable(ShopScrollView v) {
		scrollView = v;
	}
	
	@Override
	public final void run() {
		scrollView.setVisibility(View.GONE);
		ShopScrollView.getScrollView(scrollView).scrollBy(0, -ShopScrollView.getLastIndex(scrollView));
		ShopScrollView.setLastIndex(scrollView, 0);
	}
	
}
