/*
 * Stand-in for the call statistics reporter of the third-party social sign-in and share SDK,
 * which cannot be had here, nor can its server. Written from the app's callers only.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * Records the outcome of the SDK's calls. With no statistics server here, each record goes to the
 * system log only.
 */
public final class StatReporter {
    private static final String TAG = "StatReporter";
    private static StatReporter instance;

    private StatReporter() {
    }

    public static synchronized StatReporter getInstance() {
        if (instance == null) {
            instance = new StatReporter();
        }
        return instance;
    }

    /**
     * @param name the call's name
     * @param startTime when the call started, in {@link android.os.SystemClock#elapsedRealtime()}
     * @param requestSize bytes sent
     * @param responseSize bytes received
     * @param resultCode the call's result, 0 for success
     * @param detail extra detail, may be null
     * @param message the error message, may be null
     * @param reportId the id the record is filed under
     */
    public void report(Context context, String name, long startTime, long requestSize, long responseSize,
            int resultCode, String detail, String message, String reportId) {
        Log.d(TAG, reportId + " " + name + " ret=" + resultCode + " start=" + startTime + " sent="
                + requestSize + " received=" + responseSize
                + (detail != null ? " detail=" + detail : "")
                + (message != null ? " msg=" + message : ""));
    }
}
