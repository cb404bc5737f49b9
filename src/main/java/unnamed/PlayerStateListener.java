/*
 * AudioPlayer.setState fires these for state 0 (onPlay), 1 (onPause) and 2 (onStop).
 */
package unnamed;

public interface PlayerStateListener {
    public void onPlay();

    public void onPause();

    public void onStop();
}
