/*
 * Handles the recorder's two controls. The finish label merges the recorded segments. The record
 * frame starts a new segment when idle and stops recording otherwise. Each start appends one file
 * to the recorder's segment list, which the merge later combines.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.recorder.AudioRecorderView;
import com.ccxz.dadsa.R;
import com.uraroji.garage.android.mp3recvoice.RecMicToMp3;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class RecorderClickListener implements View.OnClickListener {
    private AudioRecorderView recorderView;

    public RecorderClickListener(AudioRecorderView audioRecorderView) {
        this.recorderView = audioRecorderView;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.textView_recorder_finish:
                AudioRecorderView.getRecorder(this.recorderView).mergeSegments();
                return;
            case R.id.frameLayout_recorder:
                // The container is handed to disableClickDelayed before either branch runs.
                AudioRecorderView.disableClickDelayed(this.recorderView, AudioRecorderView.getContainer(this.recorderView));
                if (!AudioRecorderView.getRecorder(this.recorderView).isRecording()) {
                    // start a new recording segment in the cache directory
                    VoiceRecorder recorder = AudioRecorderView.getRecorder(this.recorderView);
                    AppUtils.getStorageDir(recorder.context, true).delete();
                    String absolutePath = AppUtils.getStorageDir(recorder.context, true).getAbsolutePath();
                    // The segment name is the storage path followed by a timestamp in
                    // year-month-day-hour-minute-second form and a .tmp suffix.
                    absolutePath = absolutePath + new SimpleDateFormat("yyyy-MM-dd-hh-mm-ss", Locale.CHINESE).format(new Date()) + ".tmp";
                    // The file is listed before encoding starts, so it stays in segmentFiles even
                    // if start throws.
                    recorder.segmentFiles.add(new File(absolutePath));
                    // Microphone input is encoded to MP3 at a 44100 Hz sample rate into that path.
                    recorder.encoder = new RecMicToMp3(absolutePath, 44100);
                    try {
                        // Existing listeners are notified before stateListener is added, so the
                        // recorder's own listener misses this first dispatch. addListener ignores
                        // it if it is already registered.
                        ListenerRegistry.dispatchTick(0);
                        ListenerRegistry.addListener(recorder.stateListener);
                        recorder.encoder.start();
                        recorder.setState(0);
                        return;
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        return;
                    }
                }
                AudioRecorderView.getRecorder(this.recorderView).stopRecording();
                return;
            default:
                return;
        }
    }
}
