/*
 * Records microphone audio through a RecMicToMp3 encoder into segment files and joins them into
 * one timestamped mp3. Every state change goes through setState, which notifies ResultCallback2
 * listeners; the built-in RecorderStateListener uses these to start, pause and stop the TextTimer.
 * When the timer reaches its limit, RecorderTimerCallback posts mergeSegments to the main-looper
 * handler. The merge concatenates and deletes the segments, then sets state 2.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.uraroji.garage.android.mp3recvoice.RecMicToMp3;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class VoiceRecorder {
    RecMicToMp3 encoder;
    Handler handler;
    List<File> segmentFiles;
    public TextTimer timer;
    PlaybackEventListener stateListener;
    Context context;

    /**
     * Final output path for mp3 file.
     */
    public String outputPath;

    /**
     * Current recorder state: -1 not started, 0 recording, 1 paused, 2 stopped.
     */
    public int state;

    /**
     * Callbacks.
     */
    private List<ResultCallback2> listeners;

    /**
     * Creates a voice recorder.
     *
     * @param context
     *            current context.
     */
    public VoiceRecorder(Context context) {
        // The handler uses the main looper, so work posted from the timer thread, such as the
        // merge, runs on the main thread.
        this.handler = new Handler(context.getMainLooper());
        this.context = context;
        this.state = -1;
        this.segmentFiles = new ArrayList<File>();
        this.timer = new TextTimer();
        // Timer timeouts are routed back to this recorder so that reaching the limit triggers
        // mergeSegments.
        this.timer.listener = new RecorderTimerCallback(this);
        this.addListener(new RecorderStateListener(this));
        this.stateListener = new RecorderEventListener(this);
    }

    /**
     * process mp3 file segments.
     */
    public final synchronized void mergeSegments() {
        // Merging happens only from the recording or paused state; in any other state, including
        // after a finished merge (2), the call does nothing.
        if (this.state == 0 || this.state == 1) {
            if (this.encoder != null) {
                // An active encoder is stopped, its event listener unregistered and the field
                // cleared before any segment is copied.
                this.encoder.stop();
                ListenerRegistry.removeListener(this.stateListener);
                this.encoder = null;
            }

            // The output file is named record plus the current local time in yyyy-MM-dd-hh-mm-ss
            // form, inside the storage directory from AppUtils.
            this.outputPath = AppUtils.getStorageDir(this.context, true).getAbsolutePath() + File.separator + "record"
                    + new SimpleDateFormat("yyyy-MM-dd-hh-mm-ss", Locale.CHINESE).format(new Date()) + ".mp3";

            final File mp3File = new File(this.outputPath);
            FileOutputStream outputStream = null;
            try {
                outputStream = new FileOutputStream(mp3File);
                int offset = 0;
                for (final File file : segmentFiles) {
                    RandomAccessFile raf = null;
                    try {
                        final byte[] buffer = new byte[1024];
                        int count;
                        raf = new RandomAccessFile(file, "r");
                        // Once any bytes have been written, each later segment skips its first 4
                        // bytes, so only the first non-empty segment keeps them.
                        if (offset != 0) {
                            raf.seek(4);
                        }
                        while ((count = raf.read(buffer)) != -1) {
                            outputStream.write(buffer, 0, count);
                            offset += count;
                        }
                    } catch (FileNotFoundException e) {
                        // A segment that cannot be opened or read stops being copied at that
                        // point, and the loop moves on to the next segment.
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (raf != null) {
                            raf.close();
                        }
                    }
                }

                // delete segments
                for (final File file : segmentFiles) {
                    // Segments are deleted only after all have been copied, including any that
                    // failed to read.
                    file.delete();
                }
                segmentFiles.clear();
            } catch (IOException e) {
                e.printStackTrace();
                // Keep the segments and leave the recorder paused so no missing file is reported.
                setState(1);
                return;
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.flush();
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Listeners receive state 2 through onError with outputPath, which in
            // RecorderStateListener stops the timer.
            setState(2);
        }
    }

    /**
     * Stop recording.
     */
    public final void stopRecording() {
        // State 1 is set only when an encoder exists, so calling this while not recording changes
        // no state and notifies no one.
        if (encoder != null) {
            encoder.stop();
            ListenerRegistry.removeListener(this.stateListener);
            setState(1);
        }
        encoder = null;
    }

    /**
     * Check if encoder is recording.
     *
     * @return true if encoder is recording.
     */
    public final boolean isRecording() {
        return state == 0;
    }

    /**
     * Set state and notify listeners.
     *
     * @param state
     *            the new state.
     */
    @SuppressWarnings("synthetic-access")
    final void setState(int state) {
        this.state = state;

        if (listeners != null) {
            for (ResultCallback2 listener : listeners) {
                // State -1, or any value other than 0 to 2, notifies no listener.
                switch (this.state) {
                    case 0:
                        listener.onSuccess();
                        break;
                    case 1:
                        listener.onCancel();
                        break;
                    case 2:
                        listener.onError(outputPath);
                        break;
                }
            }
        }
    }

    /**
     * Add a ResultCallback2 to list of callbacks.
     *
     * @param callback
     *            to be added.
     *
     * @see ResultCallback2
     * @see VoiceRecorder#listeners
     */
    public final void addListener(ResultCallback2 callback) {
        if (listeners == null) {
            listeners = new ArrayList<ResultCallback2>();
        }
        // Adding the same callback twice has no effect, because contains compares with equals.
        if (!listeners.contains(callback)) {
            listeners.add(callback);
        }
    }
}
