/*
 * Finds the hourly alarm that the app scheduled at start for the operating-tips check. It fires
 * that alarm by hand and reads notification 1000001, which the check posts. The same alarm is
 * fired twice in one test. The first firing must post a notification that opens
 * OperateTipsActivity with the tip. The second must post nothing, because the tip has already been
 * notified. A per-tip preference flag is reset first so that an earlier run cannot have marked the
 * tip as notified.
 */
package com.jalsania.obnotix.operatetips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.OperatingTips;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import unnamed.PreferenceStore;

/** The hourly operating-tips check the app schedules at start: each tip is notified once. */
@RunWith(RobolectricTestRunner.class)
public class CheckOperateTipsReceiverTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    private static NotificationManager notifications() {
        return (NotificationManager) Core.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static Notification fireCheck() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) Core.getInstance().getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm check = null;
        // Keeps the last scheduled alarm whose pending intent's action ends in
        // ".checkOperateTips"; no match leaves check null and fails the assert below.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getSavedIntent().getAction().endsWith(".checkOperateTips")) {
                check = alarm;
            }
        }
        assertNotNull("the check is scheduled at start", check);
        assertEquals(AlarmManager.INTERVAL_HOUR, check.interval);
        // Firing the alarm by hand runs the check at once instead of waiting an hour.
        alarms.fireAlarm(check);
        AppTestSupport.settle();
        // Returns null when nothing is posted under id 1000001.
        return shadowOf(notifications()).getNotification(1000001);
    }

    @Test
    public void tipIsNotifiedOnceAndOpensTheTipScreen() {
        // Clears the notified flag for tip id1 so that the first firing must notify it.
        PreferenceStore.getInstance().putBoolean("key_has_made_notification_operate_tips_id1", false);
        Notification shown = fireCheck();
        assertNotNull(shown);
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(OperateTipsActivity.class.getName(), open.getComponent().getClassName());
        OperatingTips tip = (OperatingTips) open.getSerializableExtra("KEY_OPERATING_TIPS");
        assertEquals("签到有礼", tip.title.text);

        // Cancelling first means a null on the second firing shows that nothing new was posted,
        // rather than the old notification still standing.
        notifications().cancelAll();
        assertNull("the same tip is not notified again", fireCheck());
    }
}
