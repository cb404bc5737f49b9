/*
 * Receives TextTimer timeouts from its thread and posts the merge to the recorder's handler.
 */
package unnamed;

final class RecorderTimerCallback implements TimerListener {
    final VoiceRecorder recorder;

    RecorderTimerCallback(VoiceRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public final void onTimeout() {
        recorder.handler.post(new RecorderTimeoutTask(this));
    }
}
