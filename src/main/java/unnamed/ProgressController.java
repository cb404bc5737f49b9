/*
 * Runs a simulated 0–100 progress bar. reset zeroes the bar and posts the tick runnable at once,
 * each tick lets the stepper raise the shared progress field, and update stops ticking and freezes
 * the bar.
 */
package unnamed;

public final class ProgressController {
    int progress = 0;
    ProgressTicker ticker;
    ProgressView progressView;

    private ProgressStepper stepper = new ProgressStepper(this);

    public ProgressController(ProgressView progressView) {
        ticker = new ProgressTicker(this, stepper);
        this.progressView = progressView;
        this.progressView.setMax(100);
    }

    public final void reset() {
        progress = 0;
        progressView.setProgress(progress);
        ticker.intervalMillis = 200;
        // Removing first keeps a repeated reset from running two tick loops at once.
        ticker.handler.removeCallbacks(ticker.tickRunnable);
        ticker.handler.post(ticker.tickRunnable);
    }

    public final void update() {
        ticker.stop();
        progressView.setProgress(progressView.getProgress());
    }

}
