package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.google.gson.Gson;
import com.jalsania.obnotix.network.entity.WebLocalCacheControllerBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** Where cached page files live: one file per address under the app's files folder, nothing outside it. */
@RunWith(RobolectricTestRunner.class)
public class CacheFilesTest {

    @Test
    public void aPageAddressGetsItsFileUnderTheFilesFolder() {
        Context app = RuntimeEnvironment.getApplication();
        // Because isFile is asserted straight after, getCacheFile must create the file, not just
        // name it.
        File file = new CacheFiles().getCacheFile("http://www.askapp.example/mbweb/res/www/page/iq/index_android.htm");
        assertEquals(new File(app.getFilesDir(), "www.askapp.example/mbweb/res/www/page/iq/index_android.htm"), file);
        assertTrue(file.isFile());

        try {
            // After resolving "..", the address lands in a sibling of the files folder. The call
            // must throw and must leave nothing there.
            new CacheFiles().getCacheFile("http://www.askapp.example/../../shared_prefs/x.xml");
            fail("an address outside the files folder");
        } catch (RuntimeException expected) {
            assertFalse(new File(app.getFilesDir(), "../shared_prefs/x.xml").exists());
        }
    }

    @Test
    public void askingForAMissingPageFileMarksThePagesChanged() {
        Context app = RuntimeEnvironment.getApplication();
        // The controller's vjv "4" and the stored vjv "4" agree, so the pages start out unchanged.
        WebCacheHelper.setControllerBean(new Gson().fromJson("{\"value\":{\"vjv\":\"4\"}}", WebLocalCacheControllerBean.class));
        WebCacheStore.saveUpdateVjv(app, "4");
        // This creates there.htm, so the getFileUrl lookup below finds it and changes nothing.
        new CacheFiles().getCacheFile("http://www.askapp.example/p/there.htm");
        assertEquals("file://" + new File(app.getFilesDir(), "www.askapp.example/p/there.htm"),
                new CacheFiles().getFileUrl("www.askapp.example/p/there.htm"));
        assertFalse(WebCacheStore.hasVjvChanged(app));

        // No such file exists, so this lookup alone must flip hasVjvChanged to true.
        new CacheFiles().getFileUrl("www.askapp.example/p/missing.htm");
        assertTrue(WebCacheStore.hasVjvChanged(app));
    }
}
