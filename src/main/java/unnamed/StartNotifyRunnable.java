/*
 * Calls onUpdateStart on every listener of an UpdateManager; verifyAndInstall posts it 100 ms
 * after the download file becomes ready for checking.
 */
package unnamed;

import java.util.Iterator;

/**
 * 启动监听
 */
final class StartNotifyRunnable implements Runnable {
    private UpdateManager manager;

    StartNotifyRunnable(UpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        Iterator iterator = this.manager.listeners.iterator();

        while (iterator.hasNext()) {
            UpdateListener listener = (UpdateListener) iterator.next();
            listener.onUpdateStart();
        }

    }
}
