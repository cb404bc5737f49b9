package unnamed;

import android.content.SharedPreferences;
import android.util.SparseIntArray;

import java.util.Map;

import com.jalsania.obnotix.core.Core;

/**
 * Lazily created cache of player ids keyed by bubble and direction, backed by preferences.
 */
public final class PlayerMappingCache {
    /**
     * Singleton object.
     */
    private static PlayerMappingCache instance = null;

    /**
     * Internal mapping store.
     */
    static SparseIntArray mappings;

    /**
     * Persistent preference store.
     */
    static SharedPreferences preferences;

    /**
     * This is a singleton class.
     */
    private PlayerMappingCache() {
        mappings = new SparseIntArray();
        preferences = Core.getInstance().getSharedPreferences("playerMapping", 0);
    }

    /**
     * Gets the single instance of PlayerMappingCache.
     *
     * @return single instance of PlayerMappingCache.
     */
    public static PlayerMappingCache getInstance() {
        if (instance == null) {
            instance = new PlayerMappingCache();
            // Reloads every stored entry under the mappingKey value it was saved with.
            for (final Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
                if (!"mappingLength".equals(entry.getKey()) && entry.getValue() instanceof Integer) {
                    mappings.put(Integer.parseInt(entry.getKey()), (Integer) entry.getValue());
                }
            }
        }
        return instance;
    }

    public final int getPlayerId(final int bubbleId, final int direction) {
        // Returns 1 when no mapping exists.
        return mappings.get(mappingKey(bubbleId, direction), 1);
    }

    static int mappingKey(final int bubbleId, final int direction) {
        // Example: bubble 4, direction 2 gives (4+1)*10+2 = 52; a direction of 10 or more collides
        // with the next bubble.
        return (bubbleId + 1) * 10 + direction;
    }
}
