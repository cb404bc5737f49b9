/*
 * Process-wide registry of playback event listeners. All three methods synchronize on the class,
 * so adding, removing and dispatching do not interleave across threads.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ListenerRegistry {
    private static final List<PlaybackEventListener> listeners = new ArrayList<>();

    public static synchronized void dispatchTick(int i) {
        for (int i2 = 0; i2 < listeners.size(); i2++) {
            listeners.get(i2).onEvent(0);
        }
    }

    public static synchronized void addListener(PlaybackEventListener playbackEventListener) {
        // Duplicates are rejected by equals, so a listener registered twice is still called once
        // per dispatch. Removing a listener that is absent does nothing.
        if (!listeners.contains(playbackEventListener)) {
            listeners.add(playbackEventListener);
        }
    }

    public static synchronized void removeListener(PlaybackEventListener playbackEventListener) {
        listeners.remove(playbackEventListener);
    }
}
