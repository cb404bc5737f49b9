/*
 * Delivers one progress value to every listener of an UpdateManager; notifyProgress posts it to
 * the manager's handler, so listeners run on that handler's thread rather than the caller's.
 */
package unnamed;

import java.util.Iterator;

/**
 * 进度Runnable
 */
final class ProgressNotifyRunnable implements Runnable {
    private final float progress;
    private UpdateManager manager;

    ProgressNotifyRunnable(UpdateManager manager, float progress) {
        this.manager = manager;
        this.progress = progress;
    }

    @Override
    public final void run() {
        Iterator iterator = this.manager.listeners.iterator();

        while (iterator.hasNext()) {
            UpdateListener listener = (UpdateListener) iterator.next();
            listener.onProgress(this.progress);
        }

    }
}
