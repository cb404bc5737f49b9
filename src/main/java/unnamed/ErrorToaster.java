/*
 * Static logging helpers that take their tag from the object doing the reporting. A call passes
 * this or a Class together with the message and gets a log line tagged with the class's simple
 * name. show logs at info level, while showError logs at error level just as error does.
 */
package unnamed;

import android.util.Log;

/**
 * Writes messages to the log under the simple class name of the object that reports them.
 */
public final class ErrorToaster {

    private ErrorToaster() {
    }

    private static String tagOf(Object source) {
        if (source == null) {
            return "ErrorToaster";
        }
        // A Class passed from static code is used as it is, so Foo.class is tagged "Foo" rather
        // than "Class".
        Class<?> clazz = source instanceof Class ? (Class<?>) source : source.getClass();
        String name = clazz.getSimpleName();
        // Anonymous classes have no simple name.
        return name.length() == 0 ? clazz.getName() : name;
    }

    private static String textOf(String message) {
        // A null message is logged as the text "null".
        return message == null ? "null" : message;
    }

    public static void debug(Object source, String message) {
        Log.d(tagOf(source), textOf(message));
    }

    public static void warn(Object source, String message) {
        Log.w(tagOf(source), textOf(message));
    }

    public static void error(Object source, String message) {
        Log.e(tagOf(source), textOf(message));
    }

    public static void show(Object source, String message) {
        Log.i(tagOf(source), textOf(message));
    }

    public static void showError(Object source, String message) {
        Log.e(tagOf(source), textOf(message));
    }
}
