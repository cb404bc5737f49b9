/*
 * Sends exception reports and tagged info lines both to the Android system log and to
 * LogDispatcher. report is static and uses a fixed tag, while log belongs to an instance from
 * getLogger and prefixes each stored line with its tag; tag "Net" with message "retry" stores
 * "Net: retry".
 */
package unnamed;

import android.util.Log;

/**
 * Records caught exceptions in the system log and the app's log store, and hands out loggers
 * that tag their lines with a component name.
 */
public final class ExceptionReporter {

    private final String tag;

    private ExceptionReporter(String tag) {
        this.tag = tag;
    }

    public static ExceptionReporter getLogger(String tag) {
        return new ExceptionReporter(tag);
    }

    /**
     * @param message what was being done; may be null
     */
    public static void report(Throwable throwable, String message) {
        Log.e("ExceptionReporter", message == null ? "" : message, throwable);
        LogDispatcher.logException(throwable);
    }

    public final void log(String message) {
        Log.i(tag, message);
        LogDispatcher.log(tag + ": " + message);
    }
}
