/*
 * Shows a long toast with a BTBean's toast text; AppNetParser posts it only for BTBean results
 * whose toast text is not empty.
 */
package unnamed;

import android.widget.Toast;

import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.BTBean;

final class ToastRunnable2 implements Runnable {
	
	private final NetResponse bean;
	
	ToastRunnable2(AppNetParser v, NetResponse b) {
		bean = b;
	}
	
	@Override
	public final void run() {
		Toast.makeText(Core.getInstance(), ((BTBean) bean).toast, Toast.LENGTH_LONG).show();
	}
	
}
