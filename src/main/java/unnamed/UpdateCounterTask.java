/*
 * Updates the stored profile file with session times and, optionally, one counter. It reads and
 * parses the profile, adjusts it and writes the whole profile back over the file. Nothing happens
 * without a context.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

public final class UpdateCounterTask implements Runnable {

    private String fileName = null;
    private Context context = null;
    private NameCount task = null;
    private long startTime = 0;
    private long endTime = 0;

    public UpdateCounterTask(Context context, long startTime, long endTime,
            NameCount task) {
        this.fileName = FileStore.filePath(context, FileStore.profileFile);
        this.context = context;
        this.startTime = startTime;
        this.endTime = endTime;
        this.task = task;
    }

    @Override
    public final void run() {
        if (context != null && fileName != null) {
            String json = FileStore.readFile(fileName);
            ProfileData pr = new ProfileData(context, json);
            // startTime is set only once, but endTime is always replaced. With a stored start of
            // 0, a run with 1000 and 5000 stores 1000 and 5000. A later run with 6000 and 9000
            // keeps 1000 and stores 9000.
            if (pr.startTime <= 0) {
                pr.startTime = startTime;
            }
            pr.endTime = endTime;
            if (this.task != null) {
                // 添加单次的自定义计数
                NameCount or = this.task;
                if (or != null) {
                    if (pr.counters == null) {
                        pr.counters = new CounterList();
                    }
                    CounterList counters = pr.counters;
                    if (or != null) {
                        if (counters.items == null) {
                            counters.items = new ArrayList<>();
                        }
                        // Each run appends a new counter entry; entries with the same name are not
                        // merged here.
                        counters.items.add(or);
                    }
                }
            }
            json = pr.getJson().toString();
            FileStore.writeFile(fileName, json);
        }
    }

}
