/*
 * Runs one download on a shared DownloadTask. It resets the task, points it at a new url and
 * listener, and prepares the target file. It then either reports the cached file at once, or
 * downloads and forwards any stored error to the listener. All of it holds the task's monitor, so
 * starters that share a task run one after another.
 */
package unnamed;

import android.content.Context;

public final class DownloadStarter2 implements Runnable
{
    private DownloadTask   task;
    private final String url;
    private final int    interval;
    private final DownloadListener listener;
    private final Context  context;

    public DownloadStarter2(DownloadTask task, String url, int interval, DownloadListener listener, Context context)
    {
        this.task     = task;
        this.url      = url;
        this.interval = interval;
        this.listener = listener;
        this.context  = context;
    }

    @Override
    public final void run()
    {
        synchronized (task)
        {
            task.stop();

            task.progress = 0L;
            task.total = 1L;
            task.file = null;
            task.listener = null;
            task.error = null;

            task.url = url;
            // This is the number of bytes between progress reports; an interval of 2 gives 16384.
            task.reportInterval = interval * 8192;
            task.listener = listener;
            task.file = task.prepareFile(context, task.url);

            if (AppUtils.isCached(task.url))
            {
                task.reportFilePath();
            }
            else
            {
                task.listener.onProgress(0);
                task.downloadUrl(task.url);

                if (task.error != null)
                {
                    task.listener.onError(task.error);
                    task.error = null;
                }
            }
        }
    }
}
