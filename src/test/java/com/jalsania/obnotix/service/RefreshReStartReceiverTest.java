/*
 * Checks the repeating alarm that the app schedules at start. The test finds the scheduled alarm
 * whose pending intent action ends in ".restart" and checks its interval. It then fires the alarm
 * and expects BTRefreshService to be the next service started. The alarm comes from app start, so
 * the test schedules nothing itself.
 */
package com.jalsania.obnotix.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.core.Core;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

/** The ten-minute alarm the app schedules at start, which starts the message poll again. */
@RunWith(RobolectricTestRunner.class)
public class RefreshReStartReceiverTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    @Test
    public void alarmStartsTheMessagePollEveryTenMinutes() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) Core.getInstance().getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm restart = null;
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // If more than one alarm matches, the last match is kept.
            if (shadowOf(alarm.operation).getSavedIntent().getAction().endsWith(".restart")) {
                restart = alarm;
            }
        }
        assertNotNull(restart);
        // 600000 ms is 10 × 60 × 1000, which is ten minutes.
        assertEquals(600000L, restart.interval);

        // Clearing earlier starts makes getNextStartedService return the service this alarm
        // started, not one left over from app start.
        shadowOf(Core.getInstance()).clearStartedServices();
        alarms.fireAlarm(restart);
        AppTestSupport.settle();
        assertEquals(BTRefreshService.class.getName(),
                shadowOf(Core.getInstance()).getNextStartedService().getComponent().getClassName());
    }
}
