/*
 * Reflects player state on an AudioPlayView's play button: selected while playing, unselected
 * after a pause or stop. Play and pause also log an analytics event with the app Core as context,
 * while stop logs nothing.
 */
package unnamed;

import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.recorder.AudioPlayView;

public final class PlayViewStateListener implements PlayerStateListener {
    private AudioPlayView playView;

    public PlayViewStateListener(AudioPlayView playView) {
        this.playView = playView;
    }

    @Override
    public final void onPlay() {
        Analytics.onEvent(Core.getInstance(), "9401", "");
        AudioPlayView.getPlayButton(this.playView).setSelected(true);
    }

    @Override
    public final void onPause() {
        Analytics.onEvent(Core.getInstance(), "9402", "");
        AudioPlayView.getPlayButton(this.playView).setSelected(false);
    }

    @Override
    public final void onStop() {
        AudioPlayView.getPlayButton(this.playView).setSelected(false);
    }
}
