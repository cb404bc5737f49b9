/*
 * Shows the stored message as a short toast on the Core context; it must run on a thread with a
 * Looper, as TipsXNetTag arranges.
 */
package unnamed;

import android.widget.Toast;

import com.jalsania.obnotix.core.Core;

final class ToastRunnable implements Runnable {
	private final String message;

	ToastRunnable(TipsXNetTag owner, String message) {
		this.message = message;
	}

	@Override
	public final void run() {
		Toast.makeText(Core.getInstance(), message, Toast.LENGTH_SHORT).show();
	}
}
