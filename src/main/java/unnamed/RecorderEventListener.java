/*
 * Stops the voice recorder when event code 0 arrives; every other event code is ignored.
 */
package unnamed;

final class RecorderEventListener implements PlaybackEventListener {
    private VoiceRecorder recorder;

    RecorderEventListener(VoiceRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public final void onEvent(int event) {
        if (event == 0) {
            this.recorder.stopRecording();
        }
    }
}
