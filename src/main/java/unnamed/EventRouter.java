/*
 * Keeps one process-wide registry that maps a screen key to its step log and to a list of error
 * handlers. getInstance creates the single instance lazily under the class lock, and every other
 * method locks the instance, so registrations from different threads never interleave inside the
 * maps. Logs and handlers live in separate maps and are removed separately: unregister drops only
 * the log, and unregisterAll drops only the handlers.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registry of the error handlers and the step logs of the screens, by key (usually a class
 * name). A screen registers while it runs and unregisters when it goes to the background.
 */
public final class EventRouter {

    private static EventRouter instance = null;

    private final Map<String, List<ErrorCallback>> handlers = new HashMap<String, List<ErrorCallback>>();
    private final Map<String, DebugLog> logs = new HashMap<String, DebugLog>();

    private EventRouter() {
    }

    public static synchronized EventRouter getInstance() {
        if (instance == null) {
            instance = new EventRouter();
        }
        return instance;
    }

    /**
     * Keeps the step log of the screen under key, replacing an earlier one.
     */
    public synchronized void register(String key, DebugLog log) {
        logs.put(key, log);
    }

    /**
     * Adds an error handler under key. With replace set, the handlers registered under key before
     * are dropped first, so only this one is left.
     */
    public synchronized void register(String key, ErrorCallback handler, boolean replace) {
        List<ErrorCallback> list = handlers.get(key);
        if (list == null) {
            list = new ArrayList<ErrorCallback>();
            handlers.put(key, list);
        }
        if (replace) {
            list.clear();
        }
        // Without replace, the same handler object can be added twice under one key and is then
        // held twice.
        list.add(handler);
    }

    /**
     * Drops the step log kept under key.
     */
    public synchronized void unregister(String key) {
        logs.remove(key);
    }

    /**
     * Drops every error handler registered under key.
     */
    public synchronized void unregisterAll(String key) {
        handlers.remove(key);
    }
}
