package com.jalsania.obnotix.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.BTVersion;
import com.jalsania.obnotix.tab.TabActivity;
import com.jalsania.obnotix.update.view.UpdateProgressActivity;
import com.ccxz.dadsa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The update download, started with the version the update offer passes. */
@RunWith(RobolectricTestRunner.class)
public class UpdateServiceTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    @Test
    public void forcedUpdateShowsItsProgressAndAFailedDownloadEndsTheApp() {
        BTVersion version = new BTVersion();
        version.needUpgrade = true;
        version.needForceUpgrade = true;
        version.url = "http://www.study-app.example/m/v/download/none-" + System.nanoTime() + ".apk";
        Robolectric.buildService(UpdateService.class,
                new Intent(Core.getInstance(), UpdateService.class).putExtra("BT_VERSION", version)).create().startCommand(0, 1);

        Intent progress = shadowOf(Core.getInstance()).getNextStartedActivity();
        assertEquals(UpdateProgressActivity.class.getName(), progress.getComponent().getClassName());
        UpdateProgressActivity screen = Robolectric.buildActivity(UpdateProgressActivity.class, progress).setup().get();

        for (int i = 0; i < 10 && ShadowToast.getTextOfLatestToast() == null; i++) {
            AppTestSupport.settle();
        }
        assertEquals(Core.getInstance().getString(R.string.text_download_error), ShadowToast.getTextOfLatestToast());
        Intent back = shadowOf(screen).getNextStartedActivity();
        assertEquals(TabActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(back.getBooleanExtra("TERMINATE", false));
        assertEquals(UpdateService.class.getName(), shadowOf(Core.getInstance()).getNextStoppedService().getComponent().getClassName());
    }
}
