/*
 * Runnable posted to the downloader's main Handler that hands the saved file to the callback's
 * onDownloadSuccess. notifySuccess posts it only when a callback exists.
 */
package unnamed;

import java.io.File;

final class DownloadSuccessNotifier implements Runnable {
    private AudioDownloader downloader;
    private final File file;

    DownloadSuccessNotifier(AudioDownloader downloader, File file) {
        this.downloader = downloader;
        this.file = file;
    }

    @Override
    public final void run() {
        this.downloader.callback.onDownloadSuccess(this.file);
    }
}
