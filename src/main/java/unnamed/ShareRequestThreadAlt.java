/*
 * Same as ShareRequestThread: calls the ShareHelper's requester.share on this worker thread,
 * passing a MainThreadCallback that sends results back to the main looper.
 */
package unnamed;

import android.os.Bundle;

final class ShareRequestThreadAlt extends Thread {
	private ShareHelper shareHelper;
	private final Bundle extras;
	
	ShareRequestThreadAlt(ShareHelper shareHelper, Bundle extras) {
		super();
		this.shareHelper = shareHelper;
		this.extras = extras;
	}
	
	@Override
	public final void run() {
		super.run();
		this.shareHelper.requester.share(this.shareHelper.context, this.extras, new MainThreadCallback(this.shareHelper, this.shareHelper.context));
	}
}
