/*
 * Downloads one cached file version on a background thread and records the outcome. On success,
 * the url's version is written to the local cache database. On failure, it logs, sends an
 * analytics event and sets FileCache.isInitialized. The flag is also set when anything throws, and
 * the listener then gets onError.
 */
package unnamed;

import android.util.Log;

import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.LocalCacheVersionBean;

public final class FileDownloadThread extends Thread {

    private CacheUpdateListener callback;
    private LocalCacheVersionBean.SubUrlVersion info;

    public FileDownloadThread(LocalCacheVersionBean.SubUrlVersion info, CacheUpdateListener callback) {
        this.info = info;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            boolean res;
            // A null target means the file is saved under its own url, so target is filled in
            // before downloading.
            if (info.target != null) {
                res = FileCache.downloadVersion(info);
            } else {
                // no explicit target: download to the url itself
                info.target = info.url;
                res = FileCache.downloadVersion(info);
            }
            Log.i("FileDownloader", "res"+res);
            if(res)
                UrlVersionDbHelper.replaceEntry(LocalCacheDb.getDatabase(), info.url, info.v);
            else
            {
            	String errorLog = "url=" + info.url + " v=" + info.v;
            	Log.i("FileDownloader", errorLog);
            	Analytics.onEvent(Core.getInstance(), "5201", errorLog);
            }
            
            if(!res)
            {
            	FileCache.isInitialized = true;
            }
        } catch (Throwable e) {
            // Catching Throwable means even errors reach the callback rather than ending the
            // thread silently.
            RuntimeException re = new RuntimeException("url:" + info.url +" 同步  失败");
            re.initCause(e);
            FileCache.isInitialized = true;
            callback.onError(re, true);
        }

    }

}
