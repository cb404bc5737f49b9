/*
 * Keeps web cache state in a shared-preferences file whose name comes from AppUtils.encodeKey. The
 * file holds the main version code and, under KEY_UPDATE_VJV, the vjv last applied. The class also
 * clears the URL version table when a bundle's main version differs from the stored one, and
 * filters version entries by their cv list of app version codes. Update checks are handed to
 * WebCacheHelper.loadController. Most methods reload the static prefs from the context passed in.
 * init must run before the version comparison, because that comparison uses the context init
 * stores.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.LocalCacheVersionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 存放Web缓存机制所使用到的一些键值对
 */
public final class WebCacheStore {
    /**
     * Computed once at class load, so every method opens this same preferences file.
     */
    private static final String prefsName = AppUtils.encodeKey("WEB_CACHE");
    private static SharedPreferences prefs;
    private static Context context;

    public static String getPrefsName() {
        return prefsName;
    }

    public static void setPrefs(SharedPreferences prefs) {
        WebCacheStore.prefs = prefs;
    }

    public static SharedPreferences getPrefs() {
        return prefs;
    }

    public static void init(Context context, LocalCacheVersionBean bean) {
        WebCacheStore.context = context;

        // 比较数据库数值
        WebCacheStore.clearCacheIfVersionChanged(bean);
    }

    /**
     * 比较版本,版本改变时清空数据库中的数据
     */
    private static boolean clearCacheIfVersionChanged(LocalCacheVersionBean bean) {
        // Returns true after deleting all stored URL versions when bean.value.v, parsed as an int,
        // differs from MAIN_VERSION_CODE (0 if unset), and returns false otherwise. A failed
        // delete is wrapped and rethrown without being declared.
        try {
            prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            int mainVersionCode = prefs.getInt("MAIN_VERSION_CODE", 0);
            boolean result = false;

            // Example: a stored 0 with a bean v of '3' clears the table, while a stored 3 with v
            // '3' leaves it alone. A v that is not an integer throws NumberFormatException through
            // the outer catch.
            if (Integer.parseInt(bean.value.v) != mainVersionCode) {
                SQLiteDatabase database = null;
                try {
                    // 进行数据库初始化操作
                    database = LocalCacheDb.getDatabase();
                    UrlVersionDbHelper.deleteAll(database);
                    database.close();
                } catch (Exception e) {
                    Exception exception = new Exception("数据库删除数据失败");
                    exception.initCause(e);
                    throw exception;
                } finally {
                    database.close();
                }
                result = true;
            }
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * applyVersions calls this after filling the table, so a later init with the same v keeps the
     * table.
     */
    public static void saveMainVersion(Context context, int versionCode) {
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("MAIN_VERSION_CODE", versionCode);
        editor.commit();
    }

    /**
     * cv为空或包含当前APP的versionCode时返回true
     * 格式为cv:"1,2,5-7"
     */
    public static boolean matchesVersion(LocalCacheVersionBean.SubUrlVersion subversion) {
        boolean result = true;
        if (subversion.cv != null) {
            String cv = subversion.cv;
            List<Integer> cvPrimitives = new ArrayList<Integer>();
            // Trace for '1,2,5-7': the parts give 1, 2, 5, 6 and 7, so app code 6 passes and 4
            // fails. Ranges are inclusive, a reversed range such as '7-5' adds nothing, and a
            // non-numeric part throws NumberFormatException.
            String[] cvStrings = cv.split(",");
            for (String str : cvStrings) {
                if (str.contains("-")) {
                    String regioStrings[] = str.split("-");
                    String regioLower = regioStrings[0];
                    String regioHigher = regioStrings[1];
                    int regioL = Integer.parseInt(regioLower);
                    int regioH = Integer.parseInt(regioHigher);
                    for (; regioL <= regioH; regioL++) {
                        cvPrimitives.add(regioL);
                    }
                } else {
                    cvPrimitives.add(Integer.parseInt(str));
                }
            }

            if (!cvPrimitives.contains(AppInfoUtil
                    .getVersionCode(Core.getInstance()))) {
                result = false;
            }
        }
        return result;
    }

    /**
     * 存储WebCacheHelper中的Vjv
     */
    public static void saveUpdateVjv(Context context) {
        String updateVjv = WebCacheHelper.getVjv();
        // Without a vjv in WebCacheHelper, the stored value is left as it was.
        if (updateVjv != null) {
            prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("KEY_UPDATE_VJV", updateVjv);
            editor.commit();
        }
    }

    public static void saveUpdateVjv(Context context, String vjv) {
        if (vjv != null) {
            prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("KEY_UPDATE_VJV", vjv);
            editor.commit();
        }
    }

    /**
     * 重置UpdateVjv
     */
    public static void resetUpdateVjv(Context context) {
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // '00' is also the default that hasVjvChanged reads, so after a reset any non-null helper
        // vjv other than '00' counts as changed.
        editor.putString("KEY_UPDATE_VJV", "00");
        editor.commit();
    }

    /**
     * 判断WebCacheHelper中的Vjv是否与存储的Vjv不同
     */
    public static boolean hasVjvChanged(Context context) {
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        String updateVjv = prefs.getString("KEY_UPDATE_VJV", "00");
        String storeVjv = WebCacheHelper.getVjv();
        // A missing helper vjv counts as changed. Example: a stored '00' with helper '15' returns
        // true, and a stored '15' with helper '15' returns false.
        if (storeVjv == null || updateVjv == null || !updateVjv.equals(storeVjv)) {
            return true;
        }
        return false;
    }

    /**
     * 判断是打开WebPage，还是打开LoadingPage
     */
    public static void startWebCacheUpdate(WebPageOpener opener) {
        // Passes a VjvComparer wrapping the opener to WebCacheHelper.loadController. Which page
        // opens is decided there.
        WebCacheHelper.loadController(new VjvComparer(opener));
    }

    // 不声明受检异常,原样抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
