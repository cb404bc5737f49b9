/*
 * Runs the ShareHelper's requester.share off the main thread with the helper's context and extras,
 * giving it a MainThreadCallback so results come back on the main looper.
 */
package unnamed;

import android.os.Bundle;

final class ShareRequestThread extends Thread {
	private ShareHelper shareHelper;
	private final Bundle extras;
	
	ShareRequestThread(ShareHelper shareHelper, Bundle extras) {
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
