/*
 * Keeps one application-wide context in a static field once init has run and returns it to any
 * caller.
 */
package unnamed;

import android.content.Context;

/**
 * Keeps the application context for helpers that are not handed one.
 */
public final class AppContext {

    private static Context context;

    /**
     * Stores the application context of the given context.
     */
    public static void init(Context appContext) {
        // Stores the application context rather than the one passed in, so a screen passed here is
        // not held after it closes.
        context = appContext.getApplicationContext();
    }

    /**
     * Null until {@link #init(Context)} has run.
     */
    public static Context getContext() {
        return context;
    }
}
