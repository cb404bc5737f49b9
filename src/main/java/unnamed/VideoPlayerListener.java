/*
 * Listener whose methods are empty by default, so subclasses override only the events they need.
 */
package unnamed;

public class VideoPlayerListener {
    public void onPrepareFailed() {
    }

    public void onPlaybackCompleted(VideoPlayer player) {
    }
}
