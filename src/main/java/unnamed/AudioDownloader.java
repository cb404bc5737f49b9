/*
 * Holds the state of one audio download: source URL, target file, optional callback and a Handler
 * on the app's main looper. The download classes read these package-private fields directly, and
 * results reach the callback only through runnables posted to that Handler, so callback methods
 * run on the main thread.
 */
package unnamed;

import android.os.Handler;

import com.jalsania.obnotix.core.Core;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;

import java.io.File;

public final class AudioDownloader {
    File targetFile;
    String url;
    AudioPlayCallback callback;
    String cacheName;
    Handler mainHandler;

    public AudioDownloader(String str, AudioPlayCallback audioPlayCallback, String str2) {
        this.url = str;
        this.callback = audioPlayCallback;
        this.cacheName = str2;
        this.mainHandler = new Handler(Core.getInstance().getMainLooper());
    }

    /**
     * Joins the storage directory path, the hashed URL name and the extension with no separator
     * added, so one URL and extension give the same path while the directory stays the same.
     */
    public static String buildCachePath(String url, String ext) {
        CharSequence absolutePath = AppUtils.getStorageDir(Core.getInstance(), true).getAbsolutePath();
        return new StringBuilder().append(absolutePath).append(new HashCodeFileNameGenerator().generate(url)).append(ext).toString();
    }

    void notifySuccess(File file) {
        if (this.callback != null) {
            this.mainHandler.post(new DownloadSuccessNotifier(this, file));
        }
    }
}
