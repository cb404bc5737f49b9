/*
 * Runnable that CacheVerifyThread posts to the main looper after the sync tasks run. It calls the
 * task handler's onSuccess.
 */
package unnamed;

final class CacheVerifyFinisher
        implements Runnable
{
    private CacheVerifyThread thread;

    CacheVerifyFinisher(CacheVerifyThread thread) {
        this.thread = thread;
    }

    @Override
    public final void run() {
        this.thread.task.handler.onSuccess();
    }
}
