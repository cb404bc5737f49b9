/*
 * Checks that app startup leaves a repeating alarm whose intent action ends in ".checkUpdate" and
 * that this alarm repeats every hour. It also checks that firing the alarm lets the version
 * checker learn the server's version, while nothing is posted under notification id 1000005.
 */
package com.jalsania.obnotix.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;

import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.core.Core;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import unnamed.VersionChecker;

/** The hourly version check the app schedules at start. */
@RunWith(RobolectricTestRunner.class)
public class CheckUpdateReceiverTest {

    @BeforeClass
    public static void server() {
        // Runs once for the class, before any test, so the check the alarm fires has a server to
        // ask.
        AppTestSupport.startServer();
    }

    @Test
    public void hourlyCheckAsksTheServerAndAnUpToDateAppIsNotBothered() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) Core.getInstance().getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm check = null;
        // Scans every scheduled alarm and keeps the last one whose saved intent action ends with
        // ".checkUpdate". Other alarms are ignored, and if none match, check stays null and the
        // next assertion fails.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getSavedIntent().getAction().endsWith(".checkUpdate")) {
                check = alarm;
            }
        }
        assertNotNull(check);
        // 60 * 60 * 1000 = 3,600,000 ms, one hour between repeats.
        assertEquals(60 * 60 * 1000L, check.interval);

        alarms.fireAlarm(check);
        // settle lets the work the fired alarm starts finish before the checker's latest version
        // code is read.
        AppTestSupport.settle();
        assertEquals("the server's version is known", 1L, VersionChecker.getInstance(Core.getInstance()).getLatestVersionCode());
        // With the server reporting version code 1, the check posts nothing under id 1000005.
        assertNull(shadowOf((NotificationManager) Core.getInstance().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1000005));
    }
}
