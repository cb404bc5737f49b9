/*
 * Stores strings and Gson-serialized objects in ByteCache under encoded keys, inside a "common"
 * folder of the app cache directory that the static block sets up once. Reads return an empty
 * string or null instead of throwing when data is absent or malformed. isExpired judges age from
 * the key's file modification time.
 */
package unnamed;

import android.text.TextUtils;

import com.jalsania.obnotix.core.Core;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.io.UnsupportedEncodingException;

/**
 * 缓存工具类.
 */
public final class CacheUtil {

    private static final File cacheDir = new File(Core.getInstance().getCacheDir(), "common");
    private static final KeyEncoder keyEncoder = new DefaultKeyEncoder();

    static {
        ByteCache.setKeyEncoder(keyEncoder);
        ByteCache.setDirectory(cacheDir);
    }

    public static <T> T getObject(String key, Class<T> clazz) {
        T result = null;

        String data = getString(key);
        // getString returns an empty string for a missing key, so this check also covers absent
        // keys; malformed JSON is swallowed and null is returned.
        if (!TextUtils.isEmpty(data)) {
            Gson gson = new Gson();
            try {
                result = gson.fromJson(data, clazz);
            } catch (JsonSyntaxException e) {
            }
        }

        return result;
    }

    public static String getString(String key) {
        String result = "";

        byte[] data = ByteCache.getInstance().get(key);
        if (data == null) {
            return result;
        }

        try {
            result = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        return result;
    }

    public static boolean putString(String key, String value) {
        boolean result = false;

        try {
            // A null value throws NullPointerException here, which is not caught.
            byte[] data = value.getBytes("UTF-8");
            result = ByteCache.getInstance().put(key, data);
        } catch (UnsupportedEncodingException e) {
        }

        return result;
    }

    public static boolean putObject(String key, Object object) {
        Gson gson = new Gson();
        String data = gson.toJson(object);
        return putString(key, data);

    }

    public static boolean isExpired(String key, long expire) {
        // Uses the same encoder and directory that were given to ByteCache to locate the key's
        // file.
        File file = new File(cacheDir, keyEncoder.encode(key));
        if (!file.exists()) {
            return true;
        }

        // expire is in milliseconds: a file written at 10 000 with expire 5 000 is stale once the
        // clock passes 15 000. A missing file counts as expired.
        long deadline = file.lastModified() + expire;
        return System.currentTimeMillis() > deadline;
    }

    public static void remove(String key) {
        ByteCache.getInstance().remove(key);
    }
}
