/*
 * Static helpers that log debug and warning lines under one fixed tag. d("%d items", 3) logs "3
 * items".
 */
package unnamed;

import android.util.Log;

/**
 * Writes debug and warning lines to the system log. A message with arguments is formatted with
 * {@link String#format(String, Object...)}.
 */
public final class Logger {

    private static final String TAG = "Obnotix";

    public static void d(String message, Object... args) {
        Log.d(TAG, format(message, args));
    }

    public static void w(String message, Object... args) {
        Log.w(TAG, format(message, args));
    }

    private static String format(String message, Object... args) {
        // Without arguments the message is logged as is, so d("50%") works where String.format
        // would throw on the lone %.
        if (args != null && args.length > 0) {
            return String.format(message, args);
        }
        return message;
    }
}
