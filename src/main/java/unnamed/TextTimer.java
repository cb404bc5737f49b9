package unnamed;

import android.os.Handler;
import android.widget.TextView;

/**
 * Recording timer shown as mm:ss; -1 in startTime and pauseStartTime means unset.
 */
public final class TextTimer {
    public long pauseStartTime;
    public long startTime;
    public long pausedTotal;
    public TextView timeView;
    boolean running;
    TimerListener listener;
    private Handler handler;
    long maxDuration;

    /**
     * Creates a TextTimer with specified maximum duration.
     *
     * @param maxDuration
     *            maximum running time of the timer, in milliseconds.
     */
    private TextTimer(final long maxDuration) {
        this.startTime = -1;
        this.pauseStartTime = -1;
        this.pausedTotal = 0;
        this.handler = new Handler();
        this.maxDuration = maxDuration;
    }

    /**
     * Updates timer text view.
     *
     * @param time
     *            the time to show, in milliseconds.
     */
    public void showTime(final long time) {
        // Text updates are posted so they run on the handler's thread.
        this.handler.post(new TimeTextUpdater(this, time));
    }

    /**
     * Creates a TextTimer with default max duration (180s).
     */
    public TextTimer() {
        // The stored max duration is not read by TimerThread, which uses its own 181000 ms limit.
        this(1000 * 180);
    }
}
