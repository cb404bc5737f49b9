/*
 * Delivers one download error to every listener of an UpdateManager in list order, reading the
 * live list when run, so listeners added after posting are included.
 */
package unnamed;

import java.util.Iterator;

/**
 * 错误Runnable
 */
final class ErrorNotifyRunnable implements Runnable {
    private final Throwable error;
    private UpdateManager manager;

    ErrorNotifyRunnable(UpdateManager manager, Throwable throwable) {
        this.manager = manager;
        this.error = throwable;
    }

    @Override
    public final void run() {
        Iterator iterator = this.manager.listeners.iterator();

        while (iterator.hasNext()) {
            UpdateListener listener = (UpdateListener) iterator.next();
            listener.onError(this.error);
        }

    }
}
