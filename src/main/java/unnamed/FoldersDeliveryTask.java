/*
 * Runnable posted to a Handler so the loaded album list reaches the callback on that Handler's
 * thread; it only stores the list and forwards it.
 */
package unnamed;

import java.util.List;

/**
 * 将获取的数据转发到Handler所在线程中，用于展示
 */
final class FoldersDeliveryTask implements Runnable {
	private final List folders;
	private final FoldersLoadCallback callback;

	FoldersDeliveryTask(MediaLoader loader, FoldersLoadCallback callback, List folders) {
		this.callback = callback;
		this.folders = folders;
	}

	@Override
	public void run() {
		callback.onFoldersLoaded(folders);
	}
}
