/*
 * Checks WebCacheStore's rules for a web cache. A version's cv decides which app versions it
 * belongs to. The stored vjv, compared with the controller's, says whether the pages changed. A
 * new main version clears the stored page versions. The last test also covers loading the
 * controller when the network, the local copy and the memory all fail.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.google.gson.Gson;
import com.jalsania.obnotix.network.entity.LocalCacheVersionBean;
import com.jalsania.obnotix.network.entity.WebLocalCacheControllerBean;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The web cache's version rules: which page versions belong to this app, and when the pages changed. */
@RunWith(RobolectricTestRunner.class)
public class WebCacheStoreTest {

    private Context app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Only cv varies between cases; the address and the page version stay fixed.
     */
    private static LocalCacheVersionBean.SubUrlVersion version(String cv) {
        LocalCacheVersionBean.SubUrlVersion version = new LocalCacheVersionBean.SubUrlVersion();
        version.url = "http://www.askapp.example/mbweb/res/www/js/cordova.js";
        version.v = "2";
        version.cv = cv;
        return version;
    }

    @Test
    public void aPageVersionBelongsToTheAppVersionsItsCvNames() {
        // This local app version shadows the app field within this test.
        int app = AppInfoUtil.getVersionCode(RuntimeEnvironment.getApplication());
        assertTrue("no cv: every app version", WebCacheStore.matchesVersion(version(null)));
        assertTrue(WebCacheStore.matchesVersion(version(String.valueOf(app))));
        // A comma list matches if any member is this app's version.
        assertTrue(WebCacheStore.matchesVersion(version((app + 5) + "," + app)));
        assertFalse(WebCacheStore.matchesVersion(version((app + 1) + "," + (app + 2))));
        // With app version 10: "9-10" and "10-13" match, "11-13" does not, and "10-9" names
        // nothing.
        assertTrue("a range includes both ends", WebCacheStore.matchesVersion(version((app - 1) + "-" + app)));
        assertTrue(WebCacheStore.matchesVersion(version(app + "-" + (app + 3))));
        assertFalse(WebCacheStore.matchesVersion(version((app + 1) + "-" + (app + 3))));
        assertFalse("a reversed range names nothing", WebCacheStore.matchesVersion(version(app + "-" + (app - 1))));
    }

    @Test
    public void pagesChangedWhenTheControllersVjvDiffersFromTheStoredOne() {
        WebCacheHelper.setControllerBean(new Gson().fromJson("{\"value\":{\"vjv\":\"12\"}}", WebLocalCacheControllerBean.class));
        WebCacheStore.saveUpdateVjv(app, "12");
        assertFalse(WebCacheStore.hasVjvChanged(app));
        WebCacheStore.saveUpdateVjv(app, "11");
        assertTrue(WebCacheStore.hasVjvChanged(app));
        // Called without a value, saveUpdateVjv stores the controller's current vjv.
        WebCacheStore.saveUpdateVjv(app);
        assertFalse("the controller's vjv is stored", WebCacheStore.hasVjvChanged(app));
        // After a reset, the stored value differs from the controller's, so the pages count as
        // changed.
        WebCacheStore.resetUpdateVjv(app);
        assertTrue(WebCacheStore.hasVjvChanged(app));

        WebCacheHelper.setControllerBean(null);
        WebCacheStore.saveUpdateVjv(app, "12");
        // With no controller set, the pages always count as changed, even when a vjv is stored.
        assertTrue("no controller yet", WebCacheStore.hasVjvChanged(app));
    }

    @Test
    public void aNewMainVersionDropsTheStoredPageVersions() {
        SQLiteDatabase database = LocalCacheDb.getDatabase();
        UrlVersionDbHelper.deleteAll(database);
        // One stored page version and main version 3 are the starting state for both init calls.
        UrlVersionDbHelper.insertEntry(database, "http://www.askapp.example/mbweb/res/www/js/cordova.js", "1");
        WebCacheStore.saveMainVersion(app, 3);

        LocalCacheVersionBean same = new Gson().fromJson("{\"value\":{\"v\":\"3\",\"versions\":[]}}", LocalCacheVersionBean.class);
        // The same main version "3" keeps the stored row.
        WebCacheStore.init(app, same);
        assertEquals(1, UrlVersionDbHelper.queryAll(LocalCacheDb.getDatabase()).size());

        LocalCacheVersionBean next = new Gson().fromJson("{\"value\":{\"v\":\"4\",\"versions\":[]}}", LocalCacheVersionBean.class);
        // Main version "4" differs from the stored 3, so init drops every stored page version.
        WebCacheStore.init(app, next);
        assertEquals(0, UrlVersionDbHelper.queryAll(LocalCacheDb.getDatabase()).size());
    }

    @Test
    public void withNoControllerAnywhereTheCheckSaysNoUpdate() throws Exception {
        // no controller yet, no local copy, and the request fails (no server runs for this class)
        WebCacheHelper.setControllerBean(null);
        // cacheDir is static and may still point at a folder that an earlier test in the process
        // set through WebCacheTestSupport.
        new File(WebCacheInstaller.cacheDir, "vjv_android.json").delete();
        // The array lets the anonymous callback write its answer; null means no answer yet.
        final Boolean[] told = new Boolean[1];
        WebCacheHelper.loadController(new VjvComparer(new WebPageOpener(null) {
            @Override
            public void onUpdateChecked(boolean updated) {
                told[0] = updated;
            }
        }));
        // Waits up to 200 rounds of 50 ms. Each round idles the main looper so that a callback
        // posted there can run.
        for (int i = 0; i < 200 && told[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // FALSE, not null, shows an answer really came: a timeout would leave null.
        assertEquals(Boolean.FALSE, told[0]);
    }
}
