package com.jalsania.obnotix.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.BTVersion;
import com.jalsania.obnotix.update.view.UpdateProgressActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.UpdatePrefs;

/** The update download, started with the version the update offer passes. */
@RunWith(RobolectricTestRunner.class)
public class UpdateServiceTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    @Test
    public void forcedUpdateOpensTheProgressScreenAndABadPackageIsCountedAndDropped() {
        BTVersion version = new BTVersion();
        version.needUpgrade = true;
        version.needForceUpgrade = true;
        // the stand-in server has no package under this name: what comes back fails the check
        version.url = "http://www.study-app.example/m/v/download/none-" + System.nanoTime() + ".apk";
        Robolectric.buildService(UpdateService.class,
                new Intent(Core.getInstance(), UpdateService.class).putExtra("BT_VERSION", version)).create().startCommand(0, 1);

        Intent progress = shadowOf(Core.getInstance()).getNextStartedActivity();
        assertEquals(UpdateProgressActivity.class.getName(), progress.getComponent().getClassName());
        UpdateProgressActivity screen = Robolectric.buildActivity(UpdateProgressActivity.class, progress).setup().get();

        Intent stopped = null;
        for (int i = 0; i < 20 && stopped == null; i++) {
            AppTestSupport.settle();
            stopped = shadowOf(Core.getInstance()).getNextStoppedService();
        }
        assertEquals(UpdateService.class.getName(), stopped.getComponent().getClassName());
        assertEquals(1, UpdatePrefs.getFailCount(version.url));
        assertFalse(screen.isFinishing());
    }
}
