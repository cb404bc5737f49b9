/*
 * Log buffer filled by the tasks that LogDispatcher posts to the main thread. It holds at most 30
 * entries, each prefixed with the time it was added.
 */
package unnamed;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class LogStore {

    private static LogStore instance = null;
    
    private List<LogEntry> entries = null;
    
    private LogStore() {
        entries = new ArrayList<LogEntry>();
    }
    
    protected static LogStore getInstance() {
        // Created lazily on first use, with no locking; the log tasks call it from the main
        // thread.
        if (instance == null) {
            instance = new LogStore();
        }
        return instance;
    }
    
    private List<LogEntry> getEntries() {
        if (entries == null) {
            entries = new ArrayList<LogEntry>();
        }
        return entries;
    }
    
    protected void addMessage(String message) {
        if (message != null) {
            List<LogEntry> entries = this.getEntries();
            // Removing before adding keeps the size at 30. With 30 entries, the first is dropped,
            // and the list is back to 30 after the add.
            if (entries.size() >= 30) {
                entries.remove(0);
            }
            String tag = timestamp();
            String myMsg = tag + message;
            entries.add(new LogEntry(myMsg));
        }
    }
    
    protected void addEntry(LogEntry entry) {
        if (entry != null) {
            List<LogEntry> entries = this.getEntries();
            if (entries.size() >= 30) {
                entries.remove(0);
            }
            String tag = timestamp();
            String myMsg = entry.getText();
            // The caller's entry is changed in place and stored by reference, so later changes to
            // that object show up in the buffer.
            entry.setText(tag + myMsg);
            entries.add(entry);
        }
    }
    
    @SuppressLint("SimpleDateFormat")
    private static String timestamp() {
        Date now = new Date();
        // A new formatter is made per call. At 14:05:09, hello becomes [14:05:09]hello, with no
        // space between.
        SimpleDateFormat dateFormat = new SimpleDateFormat("[HH:mm:ss]");
        return dateFormat.format(now);
    }
    
}
