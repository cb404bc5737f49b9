/*
 * Lazily created singleton that seeds the app's local cache once. While the preference cache_fl is
 * true, which is its default, initLocalCache starts a CacheWarmupRunnable thread and copies the
 * bundled LocalCache.sqlite3 asset into the database directory. It then stores false, so later
 * calls do nothing.
 */
package unnamed;

import android.content.Context;

import com.jalsania.obnotix.core.Core;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/** App本地缓存管理器 */
public final class LocalCacheManager {

    /** 本地缓存管理器 */
    private static LocalCacheManager instance = null;

    /** 单例模式 */
    private LocalCacheManager() {}

    /**
     * 获取本地缓存管理器
     *
     * @return 本地缓存管理器
     */
    public static LocalCacheManager getInstance() {
        if (null == instance) {
            instance = new LocalCacheManager();
        }
        return instance;
    }

    /** 初始化本地缓存 */
    public final void initLocalCache() {
        Context context = Core.getInstance();
        boolean copyCache = PreferenceStore.getInstance().getBoolean("cache_fl", true);
        if (copyCache) {
            if (context != null) {
                Thread copyThread = new Thread(new CacheWarmupRunnable(context));
                copyThread.start();
            }
            // The copy runs on the calling thread alongside the warmup thread. The flag is cleared
            // even when the copy fails, since copyDatabase catches its exceptions.
            copyDatabase(context);
            PreferenceStore.getInstance().putBoolean("cache_fl", false);
        }
    }

    /**
     * 复制本地预存储的数据库
     *
     * @param context context
     */
    private static void copyDatabase(Context context) {
        String databasePath = DatabasePaths.databasePath;
        try {
            File dbDir = new File(databasePath);
            if (!dbDir.exists() || !dbDir.isDirectory()) {
                // mkdir creates only the last directory level, so its parent must already exist.
                dbDir.mkdir();
            }
            InputStream inputStream = context.getAssets().open("LocalCache.sqlite3");
            // The file name is appended directly, so databasePath has to end with a separator.
            OutputStream outputStream = new FileOutputStream(databasePath + "LocalCache.sqlite3");
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream, so the loop copies chunks of up to 1024 bytes
            // until then.
            while ((length = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }
            outputStream.flush();
            outputStream.close();
            inputStream.close();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
