/*
 * Advances the message ticker by one item. It scrolls by the height of the child at itemIndex,
 * adds that height to lastIndex for ShopScrollHideRunnable to undo, and moves itemIndex on; when
 * no child sits at that index nothing changes.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.main.shopmsg.ShopScrollView;

public final class ShopScrollStepRunnable implements Runnable {
	
	private ShopScrollView scrollView;
	
	public ShopScrollStepRunnable(ShopScrollView sscrollView) {
		scrollView = sscrollView;
	}
	
	@Override
	public final void run() {
		final View nextView = ShopScrollView.getMsgContainer(scrollView).getChildAt(ShopScrollView.getItemIndex(scrollView));
		if (nextView != null) {
			ShopScrollView.getScrollView(scrollView).smoothScrollBy(0, nextView.getHeight());
			ShopScrollView.setLastIndex(scrollView, ShopScrollView.getLastIndex(scrollView) + nextView.getHeight());
			ShopScrollView.setItemIndex(scrollView, ShopScrollView.getItemIndex(scrollView) + 1);
		}
	}
	
}
