/*
 * Mirrors player progress on an AudioPlayView. Each progress tick updates the formatted time text
 * and the seek bar position, and duration changes set the seek bar maximum, so position and
 * maximum share the player's units.
 */
package unnamed;

import com.jalsania.obnotix.recorder.AudioPlayView;

public final class PlayViewProgressUpdater implements PlayerProgressListener {
    private AudioPlayView playView;

    public PlayViewProgressUpdater(AudioPlayView playView) {
        this.playView = playView;
    }

    @Override
    public final void onProgressChanged(long j) {
        String formatTime = ProgressTimer.formatTime(j);
        AudioPlayView.getProgressText(this.playView).setText(formatTime);
        // The long is narrowed to int, so values above Integer.MAX_VALUE would wrap.
        AudioPlayView.getSeekBar(this.playView).setProgress((int) j);
    }

    @Override
    public final void onDurationChanged(int i) {
        AudioPlayView.getSeekBar(this.playView).setMax(i);
    }
}
