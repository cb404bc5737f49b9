/*
 * Turns errors and keyword picks into records appended to local files. report logs an error and
 * then stores it through saveEvent as one event stamped with the current time, and saveKeywordItem
 * stores a keyword with a single position; both hand the write to Analytics.run. getUserAgent
 * builds its string from the system property and the app's version name.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.jalsania.obnotix.core.Core;

import java.util.ArrayList;
import java.util.List;

/**
 * Error side of the usage statistics: caught errors of the app's screens, and the local files
 * where events and keyword positions are kept. Also gives the user agent the app presents to its
 * own servers.
 */
public final class ErrorReporter {

    private static final String TAG = "ErrorReporter";

    /**
     * Logs a caught error and records it as an event under the screen's error code.
     *
     * @param code  the code of the screen or request that failed
     * @param label extra text, may be ""
     */
    public static void report(Throwable error, String code, String label) {
        Log.w(TAG, code + " " + label, error);
        // The stored value is the label followed by the error's toString: label "page " and an
        // IllegalStateException with message "x" give "page java.lang.IllegalStateException: x". A
        // null error stores the label alone.
        String value = error == null ? label : label + error;
        saveEvent(Core.getInstance(), code, value);
    }

    /**
     * Appends one occurrence of an event to the local event file.
     */
    public static void saveEvent(Context context, String name, String value) {
        // Each call records a count of 1; nothing here adds up repeated events.
        Analytics.run(new AppendShareThread(context, new EventItem(name, value, 1L, System.currentTimeMillis())));
    }

    /**
     * Appends a keyword and the position code it was picked at to the local keyword file.
     */
    public static void saveKeywordItem(Context context, String keyword, int code) {
        // Each call stores a list holding exactly one position.
        List<Integer> positions = new ArrayList<Integer>();
        positions.add(code);
        Analytics.run(new AppendDataTask(context, new KeywordPositions(keyword, positions)));
    }

    /**
     * The system's HTTP agent followed by this app's marker and version, for example
     * "Dalvik/2.1.0 (Linux; ...) obnotix_android/1.0".
     */
    public static String getUserAgent(Context context) {
        String agent = System.getProperty("http.agent");
        String marker = "obnotix_android/" + AppInfoUtil.getVersionName(context);
        // A missing or empty system agent leaves just the marker, with no leading space.
        return agent == null || agent.length() == 0 ? marker : agent + " " + marker;
    }
}
