/*
 * Runnable reposted every 100 ms that computes elapsed playback time as now minus startTime minus
 * pausedDuration, and reports it. Progress is capped at the smaller of 180000 ms and maxDuration.
 * At the cap it reports the capped value, resets the timing fields to -1/0/-1, stops reposting and
 * calls onStop.
 */
package unnamed;

final class ProgressTickTask implements Runnable {
    private ProgressTimer timer;

    ProgressTickTask(ProgressTimer timer) {
        this.timer = timer;
    }

    @Override
    public final void run() {
        final long currentTime = System.currentTimeMillis();
        timer.currentProgress = currentTime - timer.startTime - timer.pausedDuration;
        if (timer.currentProgress < Math.min(180000, timer.maxDuration)) {
            // Negative progress, for example when startTime is later than now, is not reported,
            // but the task still reposts.
            if (timer.currentProgress >= 0 && timer.callback != null) {
                timer.callback.onProgress(timer.currentProgress);
            }
            timer.handler.postDelayed(timer.tickTask, 100);
        } else {
            timer.currentProgress = Math.min(180000, timer.maxDuration);
            if (timer.currentProgress >= 0 && timer.callback != null) {
                timer.callback.onProgress(timer.currentProgress);
            }
            timer.startTime = -1;
            timer.pausedDuration = 0;
            timer.pauseStartTime = -1;
            if (timer.callback != null) {
                timer.callback.onStop();
            }
        }
    }
}
