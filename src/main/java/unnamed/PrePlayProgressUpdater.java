/*
 * Mirrors player progress on the recording preview. Each tick writes the formatted time into the
 * progress text and moves the seek bar, and duration changes set the seek bar maximum, keeping
 * position and maximum in the same units.
 */
package unnamed;

import com.jalsania.obnotix.recorder.AudioPrePlayView;

public final class PrePlayProgressUpdater implements PlayerProgressListener {
    private AudioPrePlayView prePlayView;

    public PrePlayProgressUpdater(AudioPrePlayView audioPrePlayView) {
        this.prePlayView = audioPrePlayView;
    }

    @Override
    public final void onProgressChanged(long j) {
        String formatTime = ProgressTimer.formatTime(j);
        AudioPrePlayView.getProgressText(this.prePlayView).setText(formatTime);
        // The long is narrowed to int, so positions above Integer.MAX_VALUE would wrap.
        AudioPrePlayView.getSeekBar(this.prePlayView).setProgress((int) j);
    }

    @Override
    public final void onDurationChanged(int i) {
        AudioPrePlayView.getSeekBar(this.prePlayView).setMax(i);
    }
}
