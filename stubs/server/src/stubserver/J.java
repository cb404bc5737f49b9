/*
 * Part of the stand-in for the app's own server (its backend can't be had here): JSON helpers.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.function.Function;

/**
 * Small helpers to build and read the JSON rows that the store keeps and the replies carry.
 */
final class J {
    private J() {
    }

    /** An object from key, value pairs; null values are left out. */
    static JsonObject o(Object... keyValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) {
                object.add((String) keyValues[i], el(keyValues[i + 1]));
            }
        }
        return object;
    }

    static JsonElement el(Object value) {
        if (value == null) {
            return JsonNull.INSTANCE;
        } else if (value instanceof JsonElement) {
            return (JsonElement) value;
        } else if (value instanceof Number) {
            return new JsonPrimitive((Number) value);
        } else if (value instanceof Boolean) {
            return new JsonPrimitive((Boolean) value);
        } else if (value instanceof Collection) {
            JsonArray array = new JsonArray();
            for (Object item : (Collection<?>) value) {
                array.add(el(item));
            }
            return array;
        }
        return new JsonPrimitive(String.valueOf(value));
    }

    static <T> JsonArray arr(Collection<T> items, Function<T, JsonElement> view) {
        JsonArray array = new JsonArray();
        for (T item : items) {
            array.add(view.apply(item));
        }
        return array;
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long l(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || !e.isJsonPrimitive()) {
            return 0;
        }
        if (e.getAsJsonPrimitive().isBoolean()) {
            return e.getAsBoolean() ? 1 : 0;
        }
        try {
            return e.getAsLong();
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    static int i(JsonObject o, String key) {
        return (int) l(o, key);
    }

    static boolean b(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonPrimitive()
                && (e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : l(o, key) != 0);
    }

    static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static List<JsonObject> objs(JsonObject o, String key) {
        List<JsonObject> list = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                list.add(item.getAsJsonObject());
            }
        }
        return list;
    }

    static List<String> strs(JsonObject o, String key) {
        List<String> list = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                list.add(item.getAsString());
            }
        }
        return list;
    }

    /** A copy of the named members (space separated) that src has. */
    static JsonObject pick(JsonObject src, String keys) {
        JsonObject copy = new JsonObject();
        for (String key : keys.split(" ")) {
            if (src.has(key)) {
                copy.add(key, src.get(key).deepCopy());
            }
        }
        return copy;
    }

    /** The items from offset, at most limit of them (limit 0 or less: all the rest). */
    static <T> List<T> page(List<T> items, int offset, int limit) {
        int from = Math.max(0, Math.min(offset, items.size()));
        int to = limit <= 0 ? items.size() : Math.min(items.size(), from + limit);
        return new ArrayList<>(items.subList(from, to));
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }
}
