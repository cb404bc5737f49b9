/*
 * Lazily created singleton that decides when to install the bundled web cache. checkVersionUpdate
 * starts a background install without a callback when the app's version code is higher than the
 * last stored one, and it stores the new code first. checkLocalZip calls onLoaded at once when the
 * installed-zip version equals the app's code; otherwise it starts an install that reports to the
 * callback.
 */
package unnamed;

import android.content.Context;

/**
 * 初始化操作,当版本发生变化时的操作
 */
public final class WebCacheManager {
    private static WebCacheManager instance = null;

    private WebCacheManager() {
        super();
    }

    public static WebCacheManager getInstance() {
        if (WebCacheManager.instance == null) {
            instance = new WebCacheManager();
        }
        return WebCacheManager.instance;
    }

    /**
     * 检测版本变化
     */
    public final void checkVersionUpdate(Context context) {
        boolean v = false;
        int versionCode = AppInfoUtil.getVersionCode(AppContext.getContext());
        int pref = PreferenceStore.getInstance().getInt("KEY_CURRENT_VERSION_CODE", 0);
        // Example: a stored 0 on first run and a code of 12 give true and store 12. An equal or
        // higher stored code starts nothing.
        if (pref < versionCode) {
            v = true;
            PreferenceStore.getInstance().putInt("KEY_CURRENT_VERSION_CODE", versionCode);
        }
        if (v) {
            new WebCacheInstallThread(this,context).start();
        }
    }

    /**
     * 检测Localzip是否安装好
     */
    public final void checkLocalZip(Context context, CordovaActivityCallback handler) {
        // 从Store中取出LocalZip的versionCode与最终版本的进行比较
        int pref = PreferenceStore.getInstance().getInt("key_local_zip_ok_version", 0);
        boolean ok = AppInfoUtil.getVersionCode(AppContext.getContext()) == pref;
        // 如果两个versionCode一致,说明LocalZip已经安装好了
        if (ok) {
            // onLoaded runs on the caller's thread here, while an install posts it to the main
            // looper.
            handler.onLoaded();
        } else {
            new WebCacheInstallThread(this,context,handler).start();
        }
    }
}
