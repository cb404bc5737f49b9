/*
 * Downloads a url over HTTP into the task's file, resuming from a saved byte offset when the
 * server answers with a Content-Range header, and reports progress as bytes arrive. Cancellation
 * is a flag that cancel clears and the read loop checks, so a cancelled download ends without
 * reporting a path. Failures are never thrown; they are stored in error for the caller to forward.
 */
package unnamed;

import android.util.Log;

import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;

public final class HttpDownloadTask extends DownloadTask
{
    private boolean isDownloading = false;

    @Override
    protected final void downloadUrl(String url)
    {
        HttpURLConnection connection  = null;
        InputStream      inputStream  = null;
        RandomAccessFile randomAccess = null;

        UpdatePrefs.saveFileName(file.getAbsolutePath(), url);
        isDownloading = true;

        try
        {
            connection = (HttpURLConnection) (new URL(url)).openConnection();
            connection.setConnectTimeout(5000);

            // a failed request setup is kept as the error, the download still goes on
            try
            {
                connection.setRequestMethod("GET");
                connection.setRequestProperty("Accept-Language", "zh-CN");
                connection.setRequestProperty("Referer", url);
                connection.setRequestProperty("Charset", "UTF-8");

                long savedLength = UpdatePrefs.getDownloadedLength(url);

                // Asks only for the remainder, and only while a partial download is on record: a
                // saved 4096 bytes of a 10000-byte target sends "bytes=4096-".
                if (savedLength > 0 && savedLength < UpdatePrefs.getTargetSize(url))
                {
                    Log.d("update", "range: " + savedLength);
                    connection.setRequestProperty("Range", String.format("bytes=%d-", savedLength));
                }
            }
            catch (ProtocolException exception)
            {
                error = exception;
            }

            connection.connect();
            inputStream  = connection.getInputStream();
            randomAccess = new RandomAccessFile(file, "rw");

            boolean isBreakpoint = connection.getHeaderField("Content-Range") != null;
            Log.d("update", "isBreakpoint: " + isBreakpoint);

            // A Content-Range header means the server sent the requested range, so the totals come
            // from the saved record and writing resumes at the saved offset. Otherwise the whole
            // body arrives, its length becomes the new target size, and counting starts at zero.
            if (isBreakpoint)
            {
                total = UpdatePrefs.getTargetSize(url);
                downloaded = UpdatePrefs.getDownloadedLength(url);
                randomAccess.seek(downloaded);
            }
            else
            {
                total = (long) connection.getContentLength();
                UpdatePrefs.saveTargetSize(url, total);
                downloaded = 0;
            }

            reportProgress();

            byte[] buffer = new byte[1024];

            do
            {
                int length = inputStream.read(buffer);

                // Stops at end of stream, or once cancel has cleared the flag; bytes read in that
                // last call are dropped unwritten.
                if (length == -1 || !isDownloading)
                {
                    break;
                }

                randomAccess.write(buffer, 0, length);
                addProgress(length);
            }
            while (true);

            // Only a download that was not cancelled reports its file path.
            if (isDownloading)
            {
                reportFilePath();
            }

            isDownloading = false;
        }
        catch (Exception exception)
        {
            error = exception;
            isDownloading = false;
        }
        finally
        {
            // A failure while closing replaces any error stored earlier.
            try
            {
                if (connection != null)
                {
                    connection.disconnect();
                }

                if (inputStream != null)
                {
                    inputStream.close();
                }

                if (randomAccess != null)
                {
                    randomAccess.close();
                }
            }
            catch (Exception exception)
            {
                error = exception;
            }
        }
    }

    @Override
    protected final void cancel()
    {
        isDownloading = false;
    }

    @Override
    public final boolean isDownloading()
    {
        return isDownloading;
    }
}
