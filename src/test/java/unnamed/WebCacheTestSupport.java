/*
 * Brings the cached pages to their first-start state for tests in other classes. It points the
 * installer's static folder at this app and clears the in-memory controller and the two version
 * preferences. It then runs the version check and waits until the installer records the app's
 * version code.
 */
package unnamed;

import android.content.Context;

import com.jalsania.obnotix.core.Core;

/** What the web page tests share: the state of the cached pages. */
public final class WebCacheTestSupport {

    private WebCacheTestSupport() {
    }

    /**
     * The state after the app's first start: the pages bundled in assets/localZip.zip are unpacked
     * into the files folder and their controller is the one in use. (One test process runs many
     * apps, each with its own files folder; the installer's folder is set to this app's.)
     */
    public static void installBundledPages() throws InterruptedException {
        Context app = Core.getInstance();
        // cacheDir is static and outlives each test's app, so it is set again from this app's
        // files folder every time.
        WebCacheInstaller.cacheDir = new CacheFiles().getCacheDir(app).getAbsolutePath();
        WebCacheHelper.setControllerBean(null);
        // Zeroing both keys makes the check below treat the bundled pages as not yet installed.
        PreferenceStore.getInstance().putInt("KEY_CURRENT_VERSION_CODE", 0);
        PreferenceStore.getInstance().putInt("key_local_zip_ok_version", 0);
        WebCacheManager.getInstance().checkVersionUpdate(app);
        // Waits up to 200 rounds of 20 ms, about 4 s, for the installer to write a non-zero
        // version.
        for (int i = 0; i < 200 && PreferenceStore.getInstance().getInt("key_local_zip_ok_version", 0) == 0; i++) {
            Thread.sleep(20);
        }
        // A non-zero value that differs from this app's version code also fails, as well as a
        // timeout.
        if (PreferenceStore.getInstance().getInt("key_local_zip_ok_version", 0) != AppInfoUtil.getVersionCode(app)) {
            throw new AssertionError("the bundled pages were not installed");
        }
    }
}
