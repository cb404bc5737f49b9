/*
 * Thread that, while the timer runs, shows elapsed time once a second. At the limit it stops the
 * timer, shows 03:00 and fires the timeout listener.
 */
package unnamed;

final class TimerThread extends Thread {
    private TextTimer timer;

    TimerThread(TextTimer timer) {
        this.timer = timer;
    }

    @Override
    public final void run() {
        while (timer.running) {
            final long currentTime = System.currentTimeMillis();
            // Integer division has already cut the value to whole seconds, so 2999 ms elapsed
            // gives 2000.
            final long time = (long) (Math.ceil((currentTime - timer.startTime - timer.pausedTotal) / 1000) * 1000);
            if (time < 181000) {
                timer.showTime(time);
                try {
                    Thread.sleep(1000);
                } catch (Exception e) {
                    // does not matter
                }
            } else {
                timer.running = false;
                timer.startTime = -1;
                timer.showTime(180000);
                if (timer.listener != null) {
                    timer.listener.onTimeout();
                }
            }
        }
    }
}
