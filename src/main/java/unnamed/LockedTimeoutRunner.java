/*
 * Notifies the handler under the checker's lock, but only once the check is done.
 */
package unnamed;

import android.os.Handler;

public final class LockedTimeoutRunner implements Runnable
{
    private VersionChecker checker;
    private final WelcomeVersionHandler handler;
    private final Handler handler2;
    private final Runnable runnable;

    public LockedTimeoutRunner(VersionChecker checker, WelcomeVersionHandler handler, Handler handler2, Runnable runnable)
    {
        this.checker = checker;
        this.handler = handler;
        this.handler2 = handler2;
        this.runnable = runnable;
    }

    @Override
    public final void run()
    {
        checker.lock.lock();

        // When the check is done, runnable is also removed from handler2, so a pending post of it
        // will not run afterwards.
        if (checker.checkDone)
        {
            VersionChecker.notifyHandler(checker, handler);
            handler2.removeCallbacks(runnable);
        }

        checker.lock.unlock();
    }
}
