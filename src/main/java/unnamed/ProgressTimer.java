package unnamed;

import android.os.Handler;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Counts playback progress on the handler thread, excluding time spent paused; -1 in startTime and
 * pauseStartTime means unset.
 */
public final class ProgressTimer {
    long pauseStartTime;
    long startTime;
    long pausedDuration;
    long currentProgress;
    ProgressCallback callback;
    int maxDuration;
    Handler handler;
    Runnable tickTask;
    private SimpleDateFormat format;
    boolean progressEnabled;

    public ProgressTimer(final ProgressCallback callback) {
        this.pausedDuration = 0;
        this.pauseStartTime = -1;
        this.startTime = -1;
        this.maxDuration = 0;
        this.currentProgress = 0;
        this.handler = new Handler();
        // This instance formatter is never used by the code here; formatTime builds its own.
        this.format = new SimpleDateFormat("mm:ss", Locale.CHINESE);
        this.progressEnabled = true;
        this.callback = callback;
        this.tickTask = new ProgressTickTask(this);
    }

    /**
     * Set maximum duration the timer can count up to.
     */
    public final void setMaxDuration(final int length) {
        // if length > 3 minutes, the timer will auto stop
        this.maxDuration = length;
        // The new max duration is reported through onStatusChanged, which the callback forwards as
        // a duration change.
        final int status = length;
        if (this.callback != null) {
            this.callback.onStatusChanged(status);
        }
    }

    /**
     * Send a onProgress() callback.
     *
     * @param progress
     *            to be passed to callback.onProgress().
     */
    final void notifyProgress(long progress) {
        // Progress is suppressed while a seek drag is in progress.
        if (this.callback != null && progressEnabled) {
            this.callback.onProgress(progress);
        }
    }

    /**
     * Stop timer and reset internal state.
     */
    public final void stop() {
        this.handler.removeCallbacks(this.tickTask);
        // reset to initial state
        reset();
    }

    /**
     * Reset internal state.
     */
    final void reset() {
        // Resets start and pause bookkeeping so the next play starts counting from zero;
        // currentProgress is left as it was.
        this.handler.removeCallbacks(this.tickTask);
        this.startTime = -1;
        this.pausedDuration = 0;
        this.pauseStartTime = -1;
    }

    /**
     * Format time.
     *
     * @param time
     *            to be formatted.
     *
     * @return formatted time in String.
     */
    public static String formatTime(final long time) {
        // Formats as minutes and seconds only, so values of one hour or more wrap, e.g. 3725000 ms
        // gives 02:05.
        final SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss", Locale.CHINESE);
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return timeFormat.format(new Date(time));
    }
}
