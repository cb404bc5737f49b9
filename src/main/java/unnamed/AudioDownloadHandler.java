/*
 * Saves the body of a finished binary download to the downloader's target file and reports the
 * outcome to the downloader's callback on the main thread. DownloadStarter creates one handler per
 * GET, and the network layer then calls onSuccess with the bytes or onFailure. Both paths read the
 * package-private fields of the shared AudioDownloader. The failure paths delete the downloader's
 * target file so no partial audio is left.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.handler.BinaryXNetResponseHandler;
import com.jalsania.mobile.library.xnet.tag.XNetTag;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

final class AudioDownloadHandler extends BinaryXNetResponseHandler {
    private AudioDownloader downloader;
    private final File targetFile;

    AudioDownloadHandler(AudioDownloader downloader, XNetTag xNetTag, File targetFile) {
        super(xNetTag);
        this.downloader = downloader;
        this.targetFile = targetFile;
    }

    @Override
    public final void onSuccess(byte[] bArr) {
        File file = new File(this.targetFile.getAbsoluteFile() + ".tmp");

        FileOutputStream outputStream = null;
        try {
            // The whole body is written in one call; an empty array gives an empty file and still
            // counts as success.
            outputStream = new FileOutputStream(this.targetFile);
            outputStream.write(bArr, 0, bArr.length);
        } catch (Exception e) {
            if (this.downloader.callback != null) {
                this.downloader.mainHandler.post(new DownloadErrorNotifier(this.downloader, e));
            }
            if (this.downloader.targetFile.exists()) {
                this.downloader.targetFile.delete();
            }
            return;
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        // These steps run only after a successful write.
        file.renameTo(this.targetFile);
        this.downloader.notifySuccess(this.targetFile);
        super.onSuccess(bArr);
    }

    @Override
    public final void onFailure(Throwable th, byte[] bArr) {
        // Only the throwable's message is kept; the new exception has its own stack trace, and its
        // message is null when the original's is.
        Exception exception = new Exception(th.getMessage());
        if (this.downloader.callback != null) {
            this.downloader.mainHandler.post(new DownloadErrorNotifier(this.downloader, exception));
        }
        if (this.downloader.targetFile.exists()) {
            this.downloader.targetFile.delete();
        }
        super.onFailure(th, bArr);
    }
}
