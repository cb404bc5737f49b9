/*
 * Forwards clicks from a child view to the ShopScrollView so the container's own click handling
 * runs.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.main.shopmsg.ShopScrollView;

public final class ShopScrollClickListener implements View.OnClickListener {
	
	private ShopScrollView scrollView;
	
	public ShopScrollClickListener(ShopScrollView v) {
		scrollView = v;
	}
	
	@Override
	public final void onClick(View view) {
		scrollView.performClick();
	}
	
}
