/*
 * Asks the page's Version plug-in to check for updates and expects only the "latest version"
 * toast. The page is a CommonCordovaActivity built from the intent that
 * openWendouIntroduceActivity starts. The answer comes later, so the test polls for the toast and
 * calls page.replies() between rounds.
 */
package org.apache.cordova.obnotix.cordovaplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ccxz.dadsa.R;
import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.cordova.CommonCordovaActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The page's Version plug-in: checks for a newer app version and tells the user. */
@RunWith(RobolectricTestRunner.class)
public class VersionTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    @Test
    public void checkTellsThatThisIsTheLatestVersion() throws Exception {
        Activity caller = Robolectric.setupActivity(Activity.class);
        // The activity is built from this started intent, not directly, so it gets whatever extras
        // openWendouIntroduceActivity puts on it.
        CommonCordovaActivity.openWendouIntroduceActivity(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        PageBridge page = new PageBridge(Robolectric.buildActivity(CommonCordovaActivity.class, intent).setup().get().webView);

        page.exec("Version", "check");
        String latest = RuntimeEnvironment.getApplication().getString(R.string.tip_version_latest);
        // At most 200 rounds of 50 ms, about 10 s; the loop stops as soon as the toast text
        // matches.
        for (int i = 0; i < 200 && !latest.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(50);
            page.replies();
        }
        assertEquals(latest, ShadowToast.getTextOfLatestToast());
        // Telling the user they have the latest version must not start any screen, checked at the
        // application level.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
