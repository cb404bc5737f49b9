/*
 * Funnels most records through one static single-thread executor, so writes run one after another
 * in call order while callers return at once. Plain and timed events go to ErrorReporter.saveEvent
 * on the calling thread. Maps, shares, the user id and foreground periods become tasks on the
 * executor. The user id and the tracking flag are static state read by later calls, and onResume
 * must come before onPause for a period to be recorded.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Usage statistics kept on the device: events, parameter maps, shares, the user id and the
 * foreground time of the app are appended to the statistics files of {@link FileStore} and
 * written to the debug log. Nothing is sent anywhere.
 */
public final class Analytics {

    /**
     * One writer thread, so that two records never rewrite the same file at once.
     */
    private static final ExecutorService writer = Executors.newSingleThreadExecutor();

    private static String deviceId = "";
    private static String userId = "";
    /**
     * Only stored here and shown in the log line written by init.
     */
    private static int interval;
    /**
     * While false, pausing and resuming do not end or start a foreground period (set off while
     * another app's screen is opened for a result).
     */
    private static boolean tracking = true;
    /**
     * Start of the running foreground period in milliseconds; 0 when none is running, which
     * onPause checks.
     */
    private static long resumeTime;

    public static void setDebugMode(boolean debugMode) {
        DebugLog.setEnabled(debugMode);
    }

    public static void setDeviceId(Context context, String id) {
        deviceId = id == null ? "" : id;
    }

    /**
     * Stores the id of the logged-in user; "" when nobody is logged in.
     */
    public static void setUserId(Context context, String id) {
        userId = id == null ? "" : id;
        // Queued rather than written on the caller's thread; the task gets the id after null has
        // been turned into "".
        run(new WriteUidTask(context, userId));
    }

    public static void init(Context context) {
        DebugLog.log("Analytics init device=" + deviceId + " user=" + userId + " interval=" + interval);
    }

    /**
     * Seconds between two reports of the collected data.
     */
    public static void setInterval(int seconds) {
        interval = seconds;
    }

    public static void setTracking(boolean enabled) {
        tracking = enabled;
    }

    /**
     * Records one occurrence of an event.
     *
     * @param eventId the event's code
     * @param label   extra text, may be ""
     */
    public static void onEvent(Context context, String eventId, String label) {
        DebugLog.log("event " + eventId + " label=" + label + " user=" + userId);
        ErrorReporter.saveEvent(context, eventId, label);
    }

    /**
     * Records an event that lasted the given time, in milliseconds.
     */
    public static void recordEvent(Context context, String eventId, String label, int duration) {
        // For example, label "load" and 1500 give "load:1500"; a null or empty label gives just
        // "1500".
        String value = label == null || label.length() == 0 ? String.valueOf(duration) : label + ":" + duration;
        DebugLog.log("event " + eventId + " duration=" + duration + " user=" + userId);
        ErrorReporter.saveEvent(context, eventId, value);
    }

    /**
     * Records an event made of key-value pairs.
     */
    public static void onMapEvent(Context context, HashMap<String, Object> params) {
        DebugLog.log("map event " + params);
        run(new AppendItemThread(context, new GenericItem(params)));
    }

    /**
     * Records that a question or search was shared.
     */
    public static void logShareEvent(Context context, String shareId, String shareKey) {
        DebugLog.log("share " + shareId + " key=" + shareKey);
        run(new AppendEventTask(context, new ShareItem(shareId, shareKey)));
    }

    /**
     * Starts a foreground period of the app.
     */
    public static void onResume(Context context) {
        if (tracking) {
            // While tracking is off, the start of a period already running is kept, so that period
            // lasts until the first pause after tracking is switched back on.
            resumeTime = System.currentTimeMillis();
        }
    }

    /**
     * Ends the foreground period started by {@link #onResume(Context)} and stores its times.
     */
    public static void onPause(Context context) {
        // Needs a resume first: with resumeTime at 0, a pause records nothing.
        if (tracking && resumeTime > 0) {
            long now = System.currentTimeMillis();
            DebugLog.log("foreground " + (now - resumeTime) + " ms");
            // Both ends are passed as long values, so resetting the field below does not change
            // what the task stores.
            run(new UpdateCounterTask(context, resumeTime, now, null));
            // The reset stops a second pause without a resume in between from recording the same
            // period again.
            resumeTime = 0;
        }
    }

    static void run(Runnable task) {
        // Tasks run on the single writer thread in the order they were handed in.
        writer.execute(task);
    }
}
