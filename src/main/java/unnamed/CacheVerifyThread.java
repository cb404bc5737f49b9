/*
 * Background thread that reads the stored URL versions from the local cache database and asks
 * DataSynchronizer which files are outdated. It runs their sync tasks through TaskRunner and then
 * reports back on the activity's main looper. A failure while reading the database is posted as a
 * non-fatal onError and the run continues. onSuccess is posted once the tasks have run.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import java.util.List;

final class CacheVerifyThread extends Thread {
    DataSynchronizer task;
    private final CacheFiles directoryProvider;
    private final List files;

    CacheVerifyThread(DataSynchronizer task, CacheFiles directoryProvider, List files) {
        this.task = task;
        this.directoryProvider = directoryProvider;
        this.files = files;
    }

    @Override
    public final void run() {
        List<UrlVersionEntry> versionEntries = null;
        // Built on the activity's main looper, so the posted runnables run on the UI thread.
        Handler handler = new Handler(this.task.activity.getMainLooper());
        try {
            DataSynchronizer task = this.task;
            SQLiteDatabase database = LocalCacheDb.getDatabase();
            versionEntries = UrlVersionDbHelper.queryAll(database);
            database.close();
        } catch (Throwable e) {
            RuntimeException exception = new RuntimeException("数据库获取 LocalDataVersion 失败");
            exception.initCause(e);
            handler.post(new CacheErrorReporter(this, exception));
        }
        List syncList = DataSynchronizer.findOutdated(this.task, directoryProvider, files, versionEntries);
        new TaskRunner().runAll(syncList);
        LocalCacheDb.getDatabase().close();
        // When FileCache.isInitialized is false, the current vjv is saved. Otherwise only the log
        // line is written.
        if (!FileCache.isInitialized) {
            WebCacheStore.saveUpdateVjv(this.task.activity);
            LogDispatcher.log("所有文件校验都OK");
        } else {
            LogDispatcher.log("存在文件校验不通过");
        }
        handler.post(new CacheVerifyFinisher(this));
    }
}
