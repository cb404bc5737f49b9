/*
 * Lazily creates one shared instance, which keeps the application context once init is called.
 */
package unnamed;

import android.content.Context;

/**
 * Application-wide holder of the context, set up by the application class.
 */
public final class AppManager {

    private static AppManager instance;

    private Context context;

    /**
     * Synchronized, so two threads calling for the first time at once cannot create two instances.
     */
    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public final void init(Context context) {
        // Keeps the application context, which outlives any screen that passed its own.
        this.context = context.getApplicationContext();
    }
}
