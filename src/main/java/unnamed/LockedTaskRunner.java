/*
 * Runs VersionChecker.notifyHandler for the given handler while holding the checker's lock, so it
 * does not overlap other code guarded by that lock.
 */
package unnamed;

public final class LockedTaskRunner implements Runnable
{
    private VersionChecker checker;
    private final WelcomeVersionHandler handler;

    public LockedTaskRunner(VersionChecker checker, WelcomeVersionHandler handler)
    {
        this.checker = checker;
        this.handler = handler;
    }

    @Override
    public final void run()
    {
        checker.lock.lock();
        VersionChecker.notifyHandler(checker, handler);
        checker.lock.unlock();
    }
}
