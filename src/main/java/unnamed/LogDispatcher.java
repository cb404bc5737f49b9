/*
 * Takes log text, entries and throwables from any thread. For each one it posts a task to the main
 * looper, where that task writes into LogStore.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/** 日志分发 */
public final class LogDispatcher {

    private static boolean enabled = false;

    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /** 记录一条文本日志 */
    public static void log(String msg) {
        // Null messages and entries are dropped before anything is posted.
        if (msg != null) {
            mainHandler.post(new LogMessageTask(msg));
        }
    }

    public static void log(LogEntry entry) {
        if (entry != null) {
            mainHandler.post(new LogEntryTask(entry));
        }
    }

    public static void logException(Throwable exception) {
        // 采集异常的堆栈文本信息，将其保存为log
        mainHandler.post(new LogThrowableTask(exception));
    }

}
