/*
 * Reports every touch as handled by returning true, so the view it is set on never passes touches
 * on.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.jalsania.obnotix.main.shopmsg.ShopScrollView;

public final class ConsumeTouchListener implements View.OnTouchListener {
	
	public ConsumeTouchListener(ShopScrollView v) {  }
	
	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		return true;
	}
	
}
