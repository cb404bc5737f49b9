/*
 * Runnable that, on timer timeout, runs the recorder's segment merge on the recorder's handler.
 */
package unnamed;

final class RecorderTimeoutTask implements Runnable {
    private RecorderTimerCallback callback;

    RecorderTimeoutTask(RecorderTimerCallback callback) {
        this.callback = callback;
    }

    @Override
    @SuppressWarnings("synthetic-access")
    public final void run() {
        callback.recorder.mergeSegments();
    }
}
