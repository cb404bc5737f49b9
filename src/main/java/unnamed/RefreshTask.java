/*
 * Runnable that, when run, calls refresh on its RefreshController with the arguments null, -1 and
 * 0.
 */
package unnamed;

import android.os.Handler;

final class RefreshTask implements Runnable {
    private RefreshController owner;

    RefreshTask(RefreshController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        RefreshController controller = this.owner;
        Handler handler = this.owner.host.handler;
        controller.refresh((String) null, -1, 0);
    }
}
