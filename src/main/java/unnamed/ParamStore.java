/*
 * Maps string keys to untyped values with typed reads: get leaves the entry in place, and take
 * removes it. A value of the wrong class yields null after its stack trace is printed, just like a
 * missing key, so a null result cannot tell these cases apart.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class ParamStore {
    public Map<String, Object> values = new HashMap<String, Object>();

    public final void put(String key, Object value) {
        // values is public and may be set to null from outside; put recreates it, while the read
        // methods treat null as an empty store.
        if (this.values == null) {
            this.values = new HashMap<String, Object>();
        }
        this.values.put(key, value);
    }

    public final <T> T get(String key, Class<T> clazz) {
        T result = null;
        if (this.values == null) {
            return result;
        }
        Object value = this.values.get(key);
        if (value == null) {
            return result;
        }

        try {
            result = clazz.cast(value);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return result;
    }

    public final <T> T take(String key, Class<T> clazz) {
        T result = null;
        if (this.values == null) {
            return result;
        }
        // The entry is removed before the type check, so a take with the wrong class still drops
        // the value.
        Object value = this.values.remove(key);
        if (value == null) {
            return result;
        }

        try {
            result = clazz.cast(value);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }

        return result;
    }

    public final void remove(String key) {
        if (this.values != null) {
            this.values.remove(key);
        }
    }
}
