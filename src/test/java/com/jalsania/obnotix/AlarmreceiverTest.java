/*
 * Robolectric tests of the minute tick. Each test clears the recorded service starts, broadcasts a
 * time tick through the application, and checks which poll services were started while the
 * activity manager reports none or one of them running.
 */
package com.jalsania.obnotix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.service.BTRefreshService;
import com.jalsania.obnotix.service.OCRRefreshService;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The minute tick the app listens to: it starts again whichever poll service is not running. */
@RunWith(RobolectricTestRunner.class)
public class AlarmreceiverTest {

    @BeforeClass
    public static void server() {
        // Starts the test server once, before any test of the class.
        AppTestSupport.startServer();
    }

    private static ActivityManager.RunningServiceInfo running(Class<?> service) {
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        // Only the component matters here: it names the service as running.
        info.service = new ComponentName(Core.getInstance(), service);
        return info;
    }

    private static void tick() {
        // Cleared first, so that only this tick's starts are checked.
        shadowOf(Core.getInstance()).clearStartedServices();
        Core.getInstance().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        AppTestSupport.settle();
    }

    @Test
    public void tickStartsBothPollsWhenNeitherRuns() {
        tick();
        // The starts are checked in order: the BT poll before the OCR poll.
        assertEquals(BTRefreshService.class.getName(), shadowOf(Core.getInstance()).getNextStartedService().getComponent().getClassName());
        assertEquals(OCRRefreshService.class.getName(), shadowOf(Core.getInstance()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void tickLeavesARunningPollAlone() {
        // Makes the activity manager report the BT poll as running.
        shadowOf((ActivityManager) Core.getInstance().getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(Arrays.asList(running(BTRefreshService.class)));
        tick();
        assertEquals(OCRRefreshService.class.getName(), shadowOf(Core.getInstance()).getNextStartedService().getComponent().getClassName());
        // No start follows the OCR poll's, so the running BT poll was left alone.
        assertNull(shadowOf(Core.getInstance()).getNextStartedService());
    }
}
