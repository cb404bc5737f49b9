/*
 * Stand-in for the log helper of the third-party social sign-in and share SDKs, which cannot be
 * had here. Written from the app's callers only.
 */
package unnamed;

import android.util.Log;

/**
 * Writes the SDK's log lines to the system log under the given tag.
 */
public final class SdkLog {

    private SdkLog() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
