/*
 * Process-wide wrapper around the default SharedPreferences of the application from Core.
 * getInstance creates the single instance on first use, and the typed getters and putters pass
 * straight through to it.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.jalsania.obnotix.core.Core;

/**
 * The app's default shared preferences. Each put commits at once and returns whether the commit
 * succeeded.
 */
public final class PreferenceStore {

    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static PreferenceStore instance;

    private final SharedPreferences preferences;

    private PreferenceStore() {
        // Opened on the application context, so the instance does not hold any activity.
        preferences = PreferenceManager.getDefaultSharedPreferences(Core.getInstance());
    }

    /**
     * Needs the application to be created, since the preferences are opened on its context.
     */
    public static synchronized PreferenceStore getInstance() {
        // The method is synchronized, so concurrent first calls still create only one instance.
        if (instance == null) {
            instance = new PreferenceStore();
        }
        return instance;
    }

    /**
     * The default is returned when the key is absent; a key stored with another type makes
     * SharedPreferences throw ClassCastException.
     */
    public final boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public final int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public final long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public final String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    /**
     * commit writes synchronously on the calling thread and returns false if the write fails; each
     * put uses its own editor, so two puts are two separate writes.
     */
    public final boolean putBoolean(String key, boolean value) {
        return preferences.edit().putBoolean(key, value).commit();
    }

    public final boolean putInt(String key, int value) {
        return preferences.edit().putInt(key, value).commit();
    }

    public final boolean putLong(String key, long value) {
        return preferences.edit().putLong(key, value).commit();
    }

    public final boolean putString(String key, String value) {
        return preferences.edit().putString(key, value).commit();
    }
}
