/*
 * Hands out one AudioPlayer per key string, creating it on the first request and returning that
 * same instance afterwards.
 */
package unnamed;

import android.util.SparseArray;

public final class AudioPlayerCache {
    private SparseArray<AudioPlayer> playersByKey = new SparseArray<>();

    public final AudioPlayer getOrCreatePlayer(String str) {
        // Players are keyed by hash code: a null key maps to 0, and strings with equal hash codes
        // share one player.
        int key = str == null ? 0 : str.hashCode();
        AudioPlayer audioPlayer = this.playersByKey.get(key);
        if (audioPlayer != null) {
            return audioPlayer;
        }
        audioPlayer = new AudioPlayer();
        this.playersByKey.put(key, audioPlayer);
        return audioPlayer;
    }
}
