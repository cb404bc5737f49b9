/*
 * Turns seek bar drags on an AudioPlayView into player seeks. Touching the bar calls beginSeek
 * with the current position, and releasing it calls seekTo with the final position. Both steps are
 * skipped while the view has no play manager.
 */
package unnamed;

import android.widget.SeekBar;

import com.jalsania.obnotix.recorder.AudioPlayView;

public final class PlayViewSeekListener implements SeekBar.OnSeekBarChangeListener {
    private AudioPlayView playView;

    public PlayViewSeekListener(AudioPlayView playView) {
        this.playView = playView;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        if (AudioPlayView.getPlayManager(this.playView) != null) {
            AudioPlayView.getPlayManager(this.playView).seekTo(seekBar.getProgress());
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        if (AudioPlayView.getPlayManager(this.playView) != null) {
            AudioPlayView.getPlayManager(this.playView).beginSeek(seekBar.getProgress());
        }
    }

    /**
     * Intermediate drag positions are not forwarded, so the player moves only on release.
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
    }
}
