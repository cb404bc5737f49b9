/*
 * One tick: runs a step, then reposts itself after the ticker's current interval, which is read
 * fresh each time.
 */
package unnamed;

final class TickRunnable implements Runnable{
    private ProgressTicker ticker;

    TickRunnable(ProgressTicker ticker){
        this.ticker = ticker;
    }

    @Override
    public final void run() {
        ticker.stepper.step();
        ticker.handler.postDelayed(this, ticker.intervalMillis);
    }
}
