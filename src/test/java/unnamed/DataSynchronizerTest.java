/*
 * Decides, for one page, whether a sync downloads it, by calling DataSynchronizer.findOutdated.
 * The inputs are the server's version entry, the stored version rows and whether the cached file
 * exists. The size of the returned list is taken as the number of downloads.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalsania.obnotix.network.entity.LocalCacheVersionBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Which cached page files a sync downloads: the server's page versions against the stored ones. */
@RunWith(RobolectricTestRunner.class)
public class DataSynchronizerTest {

    private static final String URL = "http://www.askapp.example/mbweb/res/www/page/iq/index_android.htm";

    /**
     * Builds the server's entry. v is the page version, and cv names the app versions it is meant
     * for, where null means every app version.
     */
    private static LocalCacheVersionBean.SubUrlVersion onServer(String v, String cv) {
        LocalCacheVersionBean.SubUrlVersion version = new LocalCacheVersionBean.SubUrlVersion();
        version.url = URL;
        version.v = v;
        version.cv = cv;
        return version;
    }

    /**
     * Builds one stored row, holding the page's recorded version code.
     */
    private static List<UrlVersionEntry> stored(String v) {
        UrlVersionEntry entry = new UrlVersionEntry();
        entry.url = URL;
        entry.versionCode = v;
        return new ArrayList<UrlVersionEntry>(Collections.singletonList(entry));
    }

    /** How many downloads a sync starts for the one page. */
    private static int downloads(LocalCacheVersionBean.SubUrlVersion server, List<UrlVersionEntry> local) {
        // The synchronizer is built with two nulls; findOutdated needs no more of it for these
        // cases.
        DataSynchronizer synchronizer = new DataSynchronizer(null, null);
        return DataSynchronizer.findOutdated(synchronizer, new CacheFiles(),
                new ArrayList<LocalCacheVersionBean.SubUrlVersion>(Collections.singletonList(server)), local).size();
    }

    @Test
    public void aPageIsDownloadedWhenItsVersionOrFileOrRecordIsMissing() throws Exception {
        File file = new File(new CacheFiles().getCacheDir(RuntimeEnvironment.getApplication()),
                "www.askapp.example/mbweb/res/www/page/iq/index_android.htm");
        // mkdirs returns false when the folder already exists, so the second check accepts a
        // folder left by an earlier test in the same process.
        assertTrue(file.getParentFile().mkdirs() || file.getParentFile().isDirectory());
        assertTrue(file.createNewFile() || file.isFile());

        // The versions match and the file exists, so nothing is downloaded.
        assertEquals("same version, file there", 0, downloads(onServer("5", null), stored("5")));
        assertEquals("other version", 1, downloads(onServer("6", null), stored("5")));
        assertEquals("no record", 1, downloads(onServer("5", null), new ArrayList<UrlVersionEntry>()));
        // A null stored list counts like an empty one: the page is fetched.
        assertEquals("nothing stored at all", 1, downloads(onServer("5", null), null));
        int app = AppInfoUtil.getVersionCode(RuntimeEnvironment.getApplication());
        // The entry names only the next app version, so it is skipped even though 6 differs from
        // the stored 5.
        assertEquals("a version of other app versions", 0, downloads(onServer("6", String.valueOf(app + 1)), stored("5")));
        assertEquals("a version of this app version", 1, downloads(onServer("6", String.valueOf(app)), stored("5")));

        assertTrue(file.delete());
        // The versions still match, but the file is missing, which alone forces a download.
        assertEquals("file gone", 1, downloads(onServer("5", null), stored("5")));
    }
}
