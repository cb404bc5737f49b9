/*
 * Turns seek bar drags in the recording preview into player seeks. Pressing the bar calls
 * beginSeek with the current position, and releasing it calls seekTo with where the thumb ended.
 * Each call is skipped when the view has no play manager.
 */
package unnamed;

import android.widget.SeekBar;

import com.jalsania.obnotix.recorder.AudioPrePlayView;

public final class PrePlaySeekListener implements SeekBar.OnSeekBarChangeListener {
    private AudioPrePlayView prePlayView;

    public PrePlaySeekListener(AudioPrePlayView audioPrePlayView) {
        this.prePlayView = audioPrePlayView;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        if (AudioPrePlayView.getPlayManager(this.prePlayView) != null) {
            AudioPrePlayView.getPlayManager(this.prePlayView).seekTo(seekBar.getProgress());
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        if (AudioPrePlayView.getPlayManager(this.prePlayView) != null) {
            AudioPrePlayView.getPlayManager(this.prePlayView).beginSeek(seekBar.getProgress());
        }
    }

    /**
     * Changes during the drag are not forwarded; only the release position reaches the player.
     */
    @Override
    public final void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
    }
}
