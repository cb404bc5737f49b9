/*
 * Runnable that CacheVerifyThread posts to the main looper. It reports a stored error to the task
 * handler's onError with fatal set to false.
 */
package unnamed;

final class CacheErrorReporter implements Runnable {
    private CacheVerifyThread thread;
    private final RuntimeException error;

    CacheErrorReporter(CacheVerifyThread thread, RuntimeException error) {
        this.thread = thread;
        this.error = error;
    }

    @Override
    public final void run() {
        this.thread.task.handler.onError(this.error, false);
    }
}
