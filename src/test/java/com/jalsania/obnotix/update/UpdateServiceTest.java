/*
 * Drives the update service with a forced upgrade whose package URL the server does not serve, and
 * follows the whole flow. The service opens the progress screen, fetches the package, rejects it,
 * stops itself and records one failure for that URL. The progress screen stays open at 100% the
 * whole time.
 */
package com.jalsania.obnotix.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.BTVersion;
import com.jalsania.obnotix.update.view.UpdateProgressActivity;
import com.ccxz.dadsa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import unnamed.UpdatePrefs;

/** The update download, started with the version the update offer passes. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class UpdateServiceTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    @Test
    public void forcedUpdateOpensTheProgressScreenAndABadPackageIsCountedAndDropped() throws Exception {
        BTVersion version = new BTVersion();
        version.needUpgrade = true;
        version.needForceUpgrade = true;
        // the stand-in server has no package under this name: what comes back fails the check
        version.url = "http://www.study-app.example/m/v/download/none-" + System.nanoTime() + ".apk";
        // The version travels under the "BT_VERSION" extra, the same key the update offer uses
        // when it starts this service.
        Intent start = new Intent(Core.getInstance(), UpdateService.class).putExtra("BT_VERSION", version);
        // the screen opens before the download's first report is handled, as on a device
        Robolectric.buildService(UpdateService.class, start).create().get().onStartCommand(start, 0, 1);

        // getNextStartedActivity pops the first activity started from the app context; the service
        // must have launched the progress screen.
        Intent progress = shadowOf(Core.getInstance()).getNextStartedActivity();
        assertEquals(UpdateProgressActivity.class.getName(), progress.getComponent().getClassName());
        UpdateProgressActivity screen = Robolectric.buildActivity(UpdateProgressActivity.class, progress).setup().get();

        Intent stopped = null;
        // Polls up to 20 rounds of settle until the service reports itself stopped. If it never
        // stops, stopped stays null and the next line fails.
        for (int i = 0; i < 20 && stopped == null; i++) {
            AppTestSupport.settle();
            stopped = shadowOf(Core.getInstance()).getNextStoppedService();
        }
        assertEquals(UpdateService.class.getName(), stopped.getComponent().getClassName());
        // One more settle lets the screen handle the last progress report before its views are
        // read.
        AppTestSupport.settle();
        AppTestSupport.show("update-progress", screen);
        ProgressBar bar = (ProgressBar) screen.findViewById(R.id.progressBar_force_updating);
        assertEquals("the whole package came: the bar is full", 100, bar.getProgress());
        assertEquals("100%", ((TextView) screen.findViewById(R.id.textView_force_updating)).getText().toString());
        // Exactly one failure is counted for this URL, so the bad package was recorded once and
        // not retried into a higher count.
        assertEquals(1, UpdatePrefs.getFailCount(version.url));
        // A forced update keeps the progress screen open even after the download was rejected.
        assertFalse(screen.isFinishing());
    }
}
