/*
 * Keeps the preview play button's selected state in step with the player: set on play, cleared on
 * pause or stop. PrePlayClickListener reads that state to choose between play and pause. Only play
 * logs an analytics event.
 */
package unnamed;

import com.jalsania.obnotix.recorder.AudioPrePlayView;

public final class PrePlayStateListener implements PlayerStateListener {
    private AudioPrePlayView prePlayView;

    public PrePlayStateListener(AudioPrePlayView audioPrePlayView) {
        this.prePlayView = audioPrePlayView;
    }

    @Override
    public final void onPlay() {
        Analytics.onEvent(this.prePlayView.getContext(), "9505", "");
        AudioPrePlayView.getPlayButton(this.prePlayView).setSelected(true);
    }

    @Override
    public final void onPause() {
        AudioPrePlayView.getPlayButton(this.prePlayView).setSelected(false);
    }

    @Override
    public final void onStop() {
        AudioPrePlayView.getPlayButton(this.prePlayView).setSelected(false);
    }
}
