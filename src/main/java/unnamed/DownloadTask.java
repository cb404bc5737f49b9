/*
 * Base for a download that writes into a cache file and reports to a DownloadListener. Subclasses
 * fetch in downloadUrl and call addProgress and reportFilePath, leaving failures in error for the
 * caller to forward.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.IOException;

public abstract class DownloadTask
{
    File file;
    DownloadListener listener;
    public String url;
    long downloaded;
    long total;
    public Thread downloadThread;
    Throwable error = null;
    long reportInterval = 0;
    long progress = 0;

    public final void stop()
    {
        cancel();
    }

    final File prepareFile(Context context, String url)
    {
        File rootDir = AppUtils.getCacheDirectory(context);
        String filename = url.substring(url.lastIndexOf('/'));
        File f = new File(rootDir.getAbsoluteFile() + filename);

        if (!f.exists())
        {
            try
            {
                f.createNewFile();
            }
            catch (IOException e)
            {
                listener.onError(e);
            }
        }

        return f;
    }

    protected final void addProgress(int num)
    {
        downloaded += (long) num;
        progress += (long) num;

        // A report fires only once more than reportInterval bytes have built up: with 8192 and
        // 1024-byte reads, the ninth read (9216 bytes) reports.
        if (progress > reportInterval)
        {
            progress = 0;
            reportProgress();
        }
    }

    protected final void reportProgress()
    {
        float f = (float) downloaded / total;
        listener.onProgress(f);
    }

    protected final void reportFilePath()
    {
        String s = file.getAbsolutePath();
        listener.onComplete(s);
    }

    protected abstract void downloadUrl(String url);

    protected abstract void cancel();

    public abstract boolean isDownloading();
}
