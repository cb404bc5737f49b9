/*
 * Receives download events for one URL and routes them to UpdateManager: completion triggers
 * verification and install, progress is forwarded to listeners, and an error shows a toast,
 * notifies listeners and stops the update service.
 */
package unnamed;

import android.util.Log;

/**
 * 更新下载回调
 */
final class UpdateDownloadCallback implements DownloadListener {
    private final String url;
    final UpdateManager manager;

    UpdateDownloadCallback(UpdateManager manager, String url) {
        this.manager = manager;
        this.url = url;
    }

    @Override
    public final void onComplete(String filePath) {
        Log.d("update", "download finish, file path is " + filePath);
        LogDispatcher.log("download finish, file path is " + filePath);
        // The URL is passed on so a failed MD5 check can find the saved path and record the
        // failure against that URL.
        this.manager.verifyAndInstall(filePath, this.url);
    }

    @Override
    public final void onError(Throwable throwable) {
        Log.e("update", "download error: " + throwable.getMessage());
        LogDispatcher.log("download error: " + throwable.getMessage());
        // The toast and the listener notification are skipped once the manager is cancelled, but
        // the service is stopped either way.
        if (!this.manager.cancelled) {
            this.manager.handler.post(new DownloadErrorToast(this));
        }

        if (!this.manager.cancelled) {
            this.manager.handler.post(new ErrorNotifyRunnable(this.manager, throwable));
        }

        this.manager.stopUpdateService();
    }

    @Override
    public final void onProgress(final float progress) {
        Log.d("update", "downloaing : " + progress);
        LogDispatcher.log("downloaing : " + progress);
        this.manager.notifyProgress(progress);
    }
}
