/*
 * Timer tick for the ticker. It runs off the UI thread, so view work goes through the OnUiThread
 * helpers. Once itemIndex reaches the data size it stops the timer, rewinds the index and hides
 * the view.
 */
package unnamed;

import com.jalsania.obnotix.main.shopmsg.ShopScrollView;

import java.util.Timer;
import java.util.TimerTask;

public final class ShopScrollTimerTask extends TimerTask {
	
	private final Timer timer;
	private ShopScrollView scrollView;
	
	public ShopScrollTimerTask(ShopScrollView v, Timer t) {
		scrollView = v;
		timer = t;
	}
	
	@Override
	public final void run() {
		if (ShopScrollView.getItemIndex(scrollView) >= ShopScrollView.getScrollData(scrollView).size()) {
			timer.cancel();
			ShopScrollView.setItemIndex(scrollView, 0);
			ShopScrollView.hideOnUiThread(scrollView);
		} else {
			ShopScrollView.scrollStepOnUiThread(scrollView);
		}
	}
	
}
