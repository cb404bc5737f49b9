/*
 * Forwards MediaPlayer completion to AudioPlayer: it unregisters the player's event observer and
 * moves the player to state 3.
 */
package unnamed;

import android.media.MediaPlayer;

final class CompletionListener implements MediaPlayer.OnCompletionListener {
    private AudioPlayer player;

    CompletionListener(AudioPlayer player) {
        this.player = player;
    }

    @Override
    public final void onCompletion(final MediaPlayer player) {
        ListenerRegistry.removeListener(this.player.stateCallback);
        this.player.setState(3);
    }
}
