/*
 * Contract for an in-memory bitmap cache: put takes typed String keys and Bitmaps, lookup and
 * removal take Object keys, and keys() lists what is held.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.Collection;

/**
 * A memory cache of decoded bitmaps by key.
 */
public interface CacheStore {

    /**
     * @return true if the bitmap was stored
     */
    boolean put(String key, Bitmap bitmap);

    /**
     * @return the bitmap stored under the key, or null
     */
    Object getEntry(Object key);

    void removeEntry(Object key);

    Collection<String> keys();
}
