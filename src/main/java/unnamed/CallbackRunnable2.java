/*
 * Wraps a LoadingDialog2 so that its show call can be passed around as a Runnable.
 */
package unnamed;

final class CallbackRunnable2 implements Runnable {

    private final LoadingDialog2 callback;

    CallbackRunnable2(DailyLoadCallback callback,LoadingDialog2 loadingCallback) {
        this.callback = loadingCallback;
    }

    @Override
    public void run() {
        // Runs on whichever thread executes this Runnable.
        callback.show();
    }
}
