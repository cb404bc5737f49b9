/*
 * Tests drive the app's repeating push poll through Robolectric's shadow alarm manager. pushAlarm
 * finds the alarm whose saved intent action ends in ".checkPush", and firePush checks its
 * interval, fires it, lets the queued work settle and reads back the notification posted under id
 * 1000002. Each test logs in a new account and sets the daily switch and the last-announced time
 * in PreferenceStore before firing, because those two values decide whether anything is posted.
 * The server must be started once for the class before any test runs.
 */
package com.jalsania.obnotix.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.account.FreshAccount;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.daily.DailyActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import unnamed.PreferenceStore;

/**
 * The 20-minute push poll the app schedules at start: the newest daily paper is announced once to
 * each reader (a new account each test).
 */
@RunWith(RobolectricTestRunner.class)
public class PushBroadcastReceiverTest {

    /**
     * Runs once for the class; every test logs in against this server and takes its daily paper
     * from it.
     */
    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    private static ShadowAlarmManager.ScheduledAlarm pushAlarm() {
        // Scheduled alarms can only be listed through the shadow. Matching only the suffix of the
        // action keeps the lookup independent of the package prefix in front of it.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) Core.getInstance().getSystemService(Context.ALARM_SERVICE));
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getSavedIntent().getAction().endsWith(".checkPush")) {
                return alarm;
            }
        }
        // Gives null when no checkPush alarm is scheduled, and firePush turns that into a failed
        // assertion.
        return null;
    }

    private static Notification firePush() {
        ShadowAlarmManager.ScheduledAlarm alarm = pushAlarm();
        assertNotNull("the push poll is scheduled at start", alarm);
        // 20 × 60 × 1000 = 1,200,000 ms, which is the 20-minute repeat interval of the poll.
        assertEquals(20 * 60 * 1000L, alarm.interval);
        shadowOf((AlarmManager) Core.getInstance().getSystemService(Context.ALARM_SERVICE)).fireAlarm(alarm);
        // Firing the alarm only delivers the broadcast. Settling runs the receiver's queued work,
        // such as the fetch, before the notification is looked up.
        AppTestSupport.settle();
        NotificationManager manager = (NotificationManager) Core.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        // Null when the receiver posted nothing under this id; the tests read that as "not
        // announced".
        return shadowOf(manager).getNotification(1000002);
    }

    @Test
    public void dailyPaperIsAnnouncedOnceAndOpensTheDaily() {
        FreshAccount.logIn("secret1");
        PreferenceStore.getInstance().putBoolean("daily_notif_push", true);
        // A last push time of 0 makes the current paper count as new to this account.
        PreferenceStore.getInstance().putLong("key_last_notif_daily_push_time", 0L);
        Notification shown = firePush();
        assertNotNull("the daily paper is announced", shown);
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(DailyActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("key_is_from_notification", false));
        assertNotNull(open.getStringExtra("key_web_url"));
        // The receiver stores when it made the announcement, and that stored time is what holds
        // back a second announcement.
        assertTrue(PreferenceStore.getInstance().getLong("key_last_notif_daily_push_time", 0L) > 0);

        ((NotificationManager) Core.getInstance().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // cancelAll runs first and clears the first notification, so a non-null result here could
        // only come from a second post.
        assertNull("the same paper is not announced again", firePush());
    }

    @Test
    public void dailySwitchOffAnnouncesNothing() {
        FreshAccount.logIn("secret1");
        PreferenceStore.getInstance().putBoolean("daily_notif_push", false);
        PreferenceStore.getInstance().putLong("key_last_notif_daily_push_time", 0L);
        assertNull(firePush());
        // The switch is turned back on after the assertion, so the store is left in the state the
        // other test sets up.
        PreferenceStore.getInstance().putBoolean("daily_notif_push", true);
    }
}
