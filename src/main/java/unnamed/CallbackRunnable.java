/*
 * Carries a callback and its result to the Handler, so onResult runs on that Handler's thread
 * rather than on the worker thread.
 */
package unnamed;

final class CallbackRunnable implements Runnable {
    private final ResultCallback callback;
    private final CutConfig result;

    CallbackRunnable(ResultCallback callback, CutConfig result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        callback.onResult(result);
    }
}
