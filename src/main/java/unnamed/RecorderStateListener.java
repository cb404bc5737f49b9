/*
 * Drives the recorder's TextTimer from VoiceRecorder state changes. onSuccess (state 0) starts or
 * resumes timing and launches a TimerThread. onCancel (state 1) records when the pause began and
 * ends the thread's loop. onError (state 2) ends the loop and clears startTime.
 */
package unnamed;

final class RecorderStateListener implements ResultCallback2 {
    private VoiceRecorder recorder;

    RecorderStateListener(VoiceRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    @SuppressWarnings("synthetic-access")
    public final void onSuccess() {
        final TextTimer timer = recorder.timer;
        if (timer.startTime == -1) {
            timer.pausedTotal = 0;
            timer.startTime = System.currentTimeMillis();
        }
        // The length of the last pause is added to pausedTotal so the shown time leaves it out.
        if (timer.pauseStartTime != -1) {
            timer.pausedTotal += System.currentTimeMillis() - timer.pauseStartTime;
            timer.pauseStartTime = -1;
        }

        timer.running = true;
        new TimerThread(timer).start();
    }

    @Override
    public final void onCancel() {
        recorder.timer.pauseStartTime = System.currentTimeMillis();
        recorder.timer.running = false;
    }

    @Override
    public final void onError(final String message) {
        recorder.timer.running = false;
        recorder.timer.startTime = -1;
    }
}
