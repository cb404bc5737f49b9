/*
 * Installs the pages bundled in assets/localZip.zip through WebCacheTestSupport and checks the
 * files, the controller, the version rows and the two preferences the installer writes. A second
 * check at the same app version must not unpack the pages again.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

/** Installing the pages bundled with the app (assets/localZip.zip) on its first start. */
@RunWith(RobolectricTestRunner.class)
public class WebCacheInstallerTest {

    @Test
    public void firstStartUnpacksTheBundledPagesAndRecordsTheirVersions() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The version table is emptied first, so any rows found afterwards come from this install.
        UrlVersionDbHelper.deleteAll(LocalCacheDb.getDatabase());
        WebCacheTestSupport.installBundledPages();

        File files = new CacheFiles().getCacheDir(app);
        // Unpacked files keep their host/path layout under the cache folder, like cached
        // downloads.
        assertTrue(new File(files, "www.askapp.example/mbweb/res/www/page/shop/index_android.htm").isFile());
        assertTrue(new File(files, "www.askapp.example/mbweb/res/www/js/cordova.js").isFile());
        String controller = WebCacheHelper.readLocalJson();
        assertTrue(controller, controller.startsWith("{\"value\":"));
        List<UrlVersionEntry> versions = UrlVersionDbHelper.queryAll(LocalCacheDb.getDatabase());
        // The entry carries only the URL, so contains and indexOf find the installed row by URL
        // alone.
        UrlVersionEntry shop = new UrlVersionEntry();
        shop.url = "http://www.askapp.example/mbweb/res/www/page/shop/index_android.htm";
        assertTrue(versions.contains(shop));
        assertEquals("1", versions.get(versions.indexOf(shop)).versionCode);
        // After the install, the stored vjv and the main version code are both 1.
        assertEquals("1", app.getSharedPreferences(WebCacheStore.getPrefsName(), 0).getString("KEY_UPDATE_VJV", ""));
        assertEquals(1, app.getSharedPreferences(WebCacheStore.getPrefsName(), 0).getInt("MAIN_VERSION_CODE", 0));
    }

    @Test
    public void theSameAppVersionDoesNotInstallAgain() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        WebCacheTestSupport.installBundledPages();
        File page = new File(new CacheFiles().getCacheDir(app), "www.askapp.example/mbweb/res/www/page/shop/index_android.htm");
        // The page is deleted so that a repeated install would show up as the file coming back.
        assertTrue(page.delete());
        WebCacheManager.getInstance().checkVersionUpdate(app);
        // The check does its work in the background. 500 ms gives an unwanted install time to
        // recreate the file.
        Thread.sleep(500);
        assertFalse(page.exists());
    }
}
