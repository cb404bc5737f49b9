/*
 * Runnable that, when run, asks the RefreshController to refresh the stored page and page size,
 * passing null as the first argument.
 */
package unnamed;

import android.os.Handler;

final class PageLoadTask implements Runnable {
	private int page;
	private int pageSize;
	private RefreshController owner;

	PageLoadTask(RefreshController owner, int page, int pageSize) {
		this.owner = owner;
		this.page = page;
		this.pageSize = pageSize;
	}

	@Override
	public final void run() {
		Handler handler = owner.host.handler;
		owner.refresh(null, page, pageSize);
	}
}
