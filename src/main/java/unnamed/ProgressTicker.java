/*
 * Holds the progress loop's timing state: the handler the tick runnable is posted on, that
 * runnable and the delay between ticks.
 */
package unnamed;

import android.os.Handler;

final class ProgressTicker {
    /**
     * The no-argument Handler binds to the looper of the thread that builds the ticker.
     */
    Handler handler = new Handler();
    Runnable tickRunnable;
    int intervalMillis = 200;
    ProgressStepper stepper;

    public ProgressTicker(ProgressController controller, ProgressStepper stepper) {
        tickRunnable = new TickRunnable(this);
        this.stepper = stepper;
    }

    public final void stop() {
        handler.removeCallbacks(tickRunnable);
    }
}
