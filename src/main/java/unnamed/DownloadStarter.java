/*
 * Starts the download for an AudioDownloader. It issues a GET for the URL through the shared API
 * client, tagged by that URL, with an AudioDownloadHandler that writes the body to the
 * downloader's target file.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;

import java.io.File;

final class DownloadStarter implements Runnable {
    private AudioDownloader downloader;

    DownloadStarter(AudioDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public final void run() {
        AudioDownloader downloader = this.downloader;
        // The target file and URL are read when run executes, not when the starter is built.
        File targetFile = this.downloader.targetFile;
        XNetTag xNetTag = new XNetTag(downloader.url);
        ObnotixApi.getClient().get(xNetTag, downloader.url, null, null, null, new AudioDownloadHandler(downloader, xNetTag, targetFile));
    }
}
