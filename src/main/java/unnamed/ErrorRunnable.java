/*
 * Main-thread step for a failed share request: resets the ShareHelper's state, shows the ApiError
 * message as a short toast, then reports failure to ShareManager.
 */
package unnamed;

import android.widget.Toast;

final class ErrorRunnable implements Runnable {
	private MainThreadCallback callback;
	private final ApiError error;
	
	ErrorRunnable(MainThreadCallback callback, ApiError error) {
		super();
		this.callback = callback;
		this.error = error;
	}
	
	@Override
	public final void run() {
		ShareHelper.resetState(this.callback.shareHelper);
		Toast.makeText(this.callback.shareHelper.context, this.error.message, Toast.LENGTH_SHORT).show();
		ShareManager.notifyFailure();
	}
}
