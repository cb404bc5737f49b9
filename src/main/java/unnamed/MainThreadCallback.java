/*
 * Receives share-request results, possibly on a worker thread such as ShareRequestThread, and
 * hands each one to the main looper as a CancelRunnable, CompleteRunnable or ErrorRunnable.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

public final class MainThreadCallback implements ApiCallback {
	final ShareHelper shareHelper;
	private Handler mainHandler;
	
	MainThreadCallback(ShareHelper shareHelper, Context context) {
		super();
		this.shareHelper = shareHelper;
		this.mainHandler = new Handler(context.getMainLooper());
	}
	
	@Override
	public final void onCancel() {
		this.mainHandler.post(new CancelRunnable(this));
	}
	
	@Override
	public final void onComplete(Object weiboCallback) {
		// The result object is ignored; only the fact of success is passed on.
		this.mainHandler.post(new CompleteRunnable(this));
	}
	
	@Override
	public final void onError(ApiError apiError) {
		this.mainHandler.post(new ErrorRunnable(this, apiError));
	}
}
