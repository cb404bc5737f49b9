/*
 * Static wrapper over the "update.auto.recorder" preferences holding the pending version's URL,
 * MD5 and flags, plus a per-URL saved file path, expected size and daily MD5-failure count. Keys
 * that vary by URL embed it via String.format so each URL gets its own entries, and clearAll wipes
 * all of them at once. The preferences are opened in the static initializer, so the core
 * application instance must exist before first use.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.BTVersion;

import java.io.File;

/**
 * 更新偏好设置
 */
@SuppressLint("DefaultLocale")
public final class UpdatePrefs {
    private static SharedPreferences prefs;

    /**
     * 链接
     *
     * @return 版本链接
     */
    public static String getUrl() {
        return prefs.getString("KEY_URL", "");
    }

    public static String getMd5() {
        return prefs.getString("KEY_MD5", "");
    }

    public static boolean isUpdate() {
        return prefs.getBoolean("KEY_IS_UPDATE", false);
    }

    /**
     * 保存目标文件大小
     *
     * @param size 目标文件大小
     */
    public static void saveTargetSize(String url, long size) {
        SharedPreferences.Editor editor = prefs.edit();
        // The key is "KEY_TARGET_FILE_SIZE_WITH_URL:" followed by the URL; getTargetSize returns 0
        // when nothing was stored.
        editor.putLong(String.format("KEY_TARGET_FILE_SIZE_WITH_URL:%s", url), size);
        editor.commit();
    }

    public static long getTargetSize(String url) {
        return prefs.getLong(String.format("KEY_TARGET_FILE_SIZE_WITH_URL:%s", url), 0L);
    }

    public static void saveFileName(String fileName, String url) {
        Log.d("update", "file name to save: " + fileName);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(String.format("KEY_SAVE_FILE_WITH_URL:%s", url), fileName);
        editor.commit();
    }

    public static String getSaveFileName(String url) {
        return prefs.getString(String.format("KEY_SAVE_FILE_WITH_URL:%s", url), "");
    }

    public static long getDownloadedLength(String url) {
        String path = getSaveFileName(url);
        Log.d("update", "save file name: " + path);
        // Returns 0 when no path is stored or the file does not exist.
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                return file.length();
            }
        }

        return 0L;
    }

    public static void saveVersion(BTVersion version) {
        // Written only when an upgrade of either kind is needed; otherwise the earlier stored
        // values stay.
        if (version != null && (version.needUpgrade || version.needForceUpgrade)) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("KEY_MD5", version.md5);
            editor.putString("KEY_URL", version.url);
            editor.putLong("KEY_VC", version.vercode);
            editor.putBoolean("KEY_IS_UPDATE", version.needUpgrade);
            editor.putBoolean("KEY_IS_FORCE_UPDADE", version.needForceUpgrade);
            editor.commit();
        }

    }

    public static boolean isDownloaded(String url) {
        String path = getSaveFileName(url);
        File file = new File(path);
        // A partial file, e.g. 3 MB of an expected 5 MB, returns false.
        return file.exists() && file.length() == getTargetSize(url);
    }

    public static int getFailCount(String url) {
        final int count = prefs.getInt(buildFailKey(url), 0);
        return count;
    }

    /**
     * Increments today's count, e.g. from 2 to 3, and records the current time in milliseconds as
     * the last failure time.
     */
    public static void recordCheckFail(String url) {
        int count = getFailCount(url);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(buildFailKey(url), count + 1);
        final long now = System.currentTimeMillis();
        editor.putLong("KEY_LAST_ME5_CHECK_FAIL_TIME", now);
        editor.commit();
    }

    public static long getLastCheckFailTime() {
        return prefs.getLong("KEY_LAST_ME5_CHECK_FAIL_TIME", -1L);
    }

    /**
     * The key is "K", the URL, "_A" and the whole-day index since the first call, e.g. base day
     * 19000 and today 19002 give "K<url>_A2", so each new day starts a fresh count.
     */
    private static String buildFailKey(String url) {
        int days = 0;
        long now = System.currentTimeMillis();
        final long base = prefs.getLong("KEY_DAYS", -1L);
        // The first call stores the current time as the base and uses day 0.
        if (base == -1L) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong("KEY_DAYS", now);
            editor.commit();
        } else {
            days = (int) (now / (1000 * 60 * 60 * 24) - base / (1000 * 60 * 60 * 24));
        }

        return String.format("K%s_A%d", url, days);
    }

    public static void clearAll() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.commit();
    }

    static {
        prefs = Core.getInstance().getSharedPreferences("update.auto.recorder", 0);
    }
}
