/*
 * Runnable posted to the downloader's main Handler that tells the callback the download failed.
 * Posters check the callback for null first, since run does not.
 */
package unnamed;

final class DownloadErrorNotifier implements Runnable {
    private AudioDownloader downloader;
    private final Exception error;

    DownloadErrorNotifier(AudioDownloader downloader, Exception exception) {
        this.downloader = downloader;
        this.error = exception;
    }

    @Override
    public final void run() {
        this.downloader.callback.onDownloadFailure();
    }
}
