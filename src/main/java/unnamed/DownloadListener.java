/*
 * Callbacks a download reports through: progress, the finished file's path, or a failure.
 */
package unnamed;

public interface DownloadListener
{
    void onProgress(float percent);

    void onComplete(String filepath);

    void onError(Throwable throwable);
}
