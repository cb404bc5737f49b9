package unnamed;

import android.content.SharedPreferences;
import android.util.SparseIntArray;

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
            // Reloads keys 0 to mappingLength-1, but entries are stored under mappingKey values,
            // so the keys read here may not match them.
            final int length = preferences.getInt("mappingLength", 0);
            for (int i = 0; i < length; i++) {
                mappings.put(i, preferences.getInt(i + "", 0));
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
