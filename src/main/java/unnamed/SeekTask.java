/*
 * Runnable posted by AudioPlayer.seekTo: it dispatches event 0, moves the media player, resumes
 * playback, and restarts the progress timer at the new position.
 */
package unnamed;

final class SeekTask implements Runnable {
    private final int position;
    private AudioPlayer player;

    SeekTask(AudioPlayer player, int position) {
        this.player = player;
        this.position = position;
    }

    @Override
    @SuppressWarnings("synthetic-access")
    public final void run() {
        ListenerRegistry.dispatchTick(0);
        this.player.mediaPlayer.seekTo(this.position);
        this.player.play();
        // restart the progress timer from the new position
        final ProgressTimer timer = this.player.progressTimer;
        final int position = this.position;
        timer.handler.removeCallbacks(timer.tickTask);
        // startTime is moved back so the next tick computes progress equal to position: seeking to
        // 5000 with pausedDuration 0 gives startTime = now - 5000.
        timer.startTime = System.currentTimeMillis() - position - timer.pausedDuration;
        timer.handler.post(timer.tickTask);
    }
}
