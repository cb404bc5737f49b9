/*
 * Observer registered while AudioPlayer plays: event code 0 pauses the player, and every other
 * code is ignored.
 */
package unnamed;

final class PlaybackEventObserver implements PlaybackEventListener {
    private AudioPlayer player;

    PlaybackEventObserver(AudioPlayer player) {
        this.player = player;
    }

    @Override
    public final void onEvent(final int event) {
        if (event == 0) {
            player.pause();
        }
    }
}
