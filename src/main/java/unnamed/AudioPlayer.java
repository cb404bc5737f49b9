package unnamed;

import android.media.MediaPlayer;
import android.os.Handler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays local audio files through MediaPlayer, keeps a progress timer in step and notifies state
 * listeners.
 */
public final class AudioPlayer {
    MediaPlayer mediaPlayer;
    private int seekLockPosition;
    private Handler handler;
    public int duration;

    /**
     * Current state:
     * <ul>
     * <li>-1: nothing played yet</li>
     * <li>0: playing</li>
     * <li>1: paused</li>
     * <li>2: stopped by the progress timer</li>
     * <li>3: stopped or completed</li>
     * </ul>
     */
    public int state;
    String currentPath;

    /**
     * Listeners that will get notified when state change.
     *
     * @see PlayerStateListener
     */
    public List<PlayerStateListener> stateListeners;

    /**
     * A listener that is notified on every state change together with
     * {@link #stateListeners}.
     *
     * @see PlayerStateListener
     */
    public PlayerStateListener pendingListener;

    /**
     * An internal listener registered with {@link ListenerRegistry} while playing;
     * pauses playback on event 0.
     *
     * @see PlaybackEventListener
     */
    PlaybackEventListener stateCallback;

    /**
     * Display playing progress and total length.
     *
     * @see PlayerProgressListener
     */
    PlayerProgressListener progressListener;

    /**
     * Internal timer that generates regular callbacks.
     *
     * @see ProgressTimer
     */
    ProgressTimer progressTimer;

    public AudioPlayer() {
        this.mediaPlayer = new MediaPlayer();
        this.handler = new Handler();
        this.duration = 0;
        this.state = -1;
        this.stateListeners = new ArrayList<PlayerStateListener>();
        // Registered only while playing so that event 0 from ListenerRegistry pauses playback.
        this.stateCallback = new PlaybackEventObserver(this);
        this.progressTimer = new ProgressTimer(new ProgressCallback(this));
    }

    /**
     * Loads another audio, but does NOT call #play().
     *
     * @param path
     *            path points to audio file.
     */
    public final void load(final String path) {
        // Reloading the same path is a no-op, so position and state are kept.
        if (path == null || path.equals(this.currentPath)) {
            return;
        }
        this.currentPath = path;
        // Reset is required before a new data source can be set.
        mediaPlayer.reset();
        mediaPlayer.setOnCompletionListener(new CompletionListener(this));
        try {
            final FileInputStream inputStream = new FileInputStream(new File(this.currentPath));
            mediaPlayer.setDataSource(inputStream.getFD());
            mediaPlayer.prepare();
            // On any failure duration keeps its previous value and errors are only logged; the
            // player may be unprepared.
            duration = mediaPlayer.getDuration();
            progressTimer.setMaxDuration(duration);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Listeners hear the duration even when loading failed.
        if (progressListener != null) {
            progressListener.onDurationChanged(duration);
        }
        progressTimer.reset();
        // report progress 0 for the newly loaded audio
        progressTimer.notifyProgress(0);
    }

    public final void setProgressListener(PlayerProgressListener progressListener) {
        this.progressListener = progressListener;
        // Pushes the current duration and progress so a newly attached listener shows the right
        // values at once.
        this.progressTimer.setMaxDuration(duration);
        this.progressTimer.notifyProgress(progressTimer.currentProgress);
    }

    /**
     * Start or resume audio playback.
     *
     * @pre a path has been previously loaded through {@link #load(String)}.
     */
    public final void play() {
        if (currentPath == null) {
            return;
        }
        try {
            // State 2 blocks play as well as state 0.
            if (state == 0 || state == 2) {
                return;
            }
            mediaPlayer.start();
            setState(0);
        } catch (IllegalStateException e) {
            // ignored
        }
    }

    /**
     * Stop playing audio.
     */
    public final void stop() {
        if (mediaPlayer != null && (state == 0 || state == 1)) {
            // State is set before stopping, so listeners see state 3 while the media player is
            // still playing.
            setState(3);
            mediaPlayer.stop();
        }
    }

    /**
     * Pause audio playback.
     */
    public final void pause() {
        if (mediaPlayer != null && state == 0) {
            mediaPlayer.pause();
            setState(1);
        }
    }

    /**
     * Seek playback to given time and start playing immediately. A seek to the
     * position last passed to {@link #beginSeek(int)} is skipped.
     *
     * @param timeInMilliseconds
     *            the time to seek to.
     */
    public final void seekTo(final int timeInMilliseconds) {
        // Re-enables progress reporting that beginSeek turned off, even when the seek itself is
        // skipped.
        progressTimer.progressEnabled = true;
        if (timeInMilliseconds != seekLockPosition) {
            // The seek is posted to the handler instead of run inline.
            handler.post(new SeekTask(this, timeInMilliseconds));
        }
    }

    /**
     * Called when user is dragging the seek bar, trying to adjust the playback
     * position.
     *
     * Does <b>NOT</b> change the actual player position. Simply disables
     * notification, since the dragging animation already serves as a notification.
     *
     * @param timeInMilliseconds
     *            indicates intermediate player position.
     */
    public final void beginSeek(final int timeInMilliseconds) {
        progressTimer.progressEnabled = false;
        seekLockPosition = timeInMilliseconds;
    }

    /**
     * Changes internal state. Notify listeners about state change.
     *
     * @param state
     *            the new state.
     */
    void setState(int state) {
        // state 3 is kept when state 2 is requested
        if (this.state != 3 || state != 2) {
            this.state = state;
        }
        switch (state) {
            case 0:
                // Event 0 is dispatched before this player registers, so it pauses other
                // registered listeners but not this player.
                ListenerRegistry.dispatchTick(0);
                ListenerRegistry.addListener(stateCallback);
                if (progressTimer != null) {
                    final ProgressTimer timer = progressTimer;
                    // A first start resets the pause total and reports progress 0.
                    if (timer.startTime == -1) {
                        timer.pausedDuration = 0;
                        timer.startTime = System.currentTimeMillis();
                        timer.notifyProgress(0);
                    }
                    // Time spent paused is added to the total so elapsed progress excludes it.
                    if (timer.pauseStartTime != -1) {
                        timer.pausedDuration += System.currentTimeMillis() - timer.pauseStartTime;
                        timer.pauseStartTime = -1;
                    }
                    timer.handler.post(timer.tickTask);
                }
                break;
            case 1:
                ListenerRegistry.removeListener(stateCallback);
                if (progressTimer != null) {
                    final ProgressTimer timer = progressTimer;
                    // Pause start is recorded so the next play can subtract the pause.
                    timer.pauseStartTime = System.currentTimeMillis();
                    timer.handler.removeCallbacks(timer.tickTask);
                }
                break;
            case 2:
                ListenerRegistry.removeListener(stateCallback);
                if (progressTimer != null) {
                    progressTimer.stop();
                }
                break;
            case 3:
                ListenerRegistry.removeListener(stateCallback);
                break;
        }

        // The pending listener is added for this notification only and removed afterwards.
        if (pendingListener != null) {
            stateListeners.add(pendingListener);
        }

        for (PlayerStateListener listener : stateListeners) {
            // State 3 notifies no listener method.
            switch (state) {
                case 0:
                    listener.onPlay();
                    break;
                case 1:
                    listener.onPause();
                    break;
                case 2:
                    listener.onStop();
                    break;
            }
        }
        // Removes one occurrence, so a listener also registered permanently keeps one entry.
        stateListeners.remove(pendingListener);
    }
}
