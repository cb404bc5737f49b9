package unnamed;

/**
 * Bridges timer events to the player: timer end sets state 2, and progress and duration go to the
 * progress listener.
 */
public class ProgressCallback {
    final AudioPlayer player;

    ProgressCallback(AudioPlayer player) {
        this.player = player;
    }

    /**
     * Called by {@link ProgressTimer} when the timer reaches its end.
     *
     * <pre>
     * State change.
     * </pre>
     */
    public void onStop() {
        // State 2 means stopped by the timer; setState leaves a state of 3 unchanged.
        this.player.setState(2);
    }

    /**
     * Called by {@link ProgressTimer} on progress. Update UI.
     *
     * <pre>
     * State not change.
     * </pre>
     *
     * @param time
     *            in milliseconds.
     */
    public void onProgress(final long time) {
        if (this.player.progressListener != null) {
            this.player.progressListener.onProgressChanged(time);
        }
    }

    /**
     * The status is the max duration in milliseconds.
     */
    public void onStatusChanged(final int status) {
        // state not change, only max duration changed.
        if (this.player.progressListener != null) {
            this.player.progressListener.onDurationChanged(status);
        }
    }
}
