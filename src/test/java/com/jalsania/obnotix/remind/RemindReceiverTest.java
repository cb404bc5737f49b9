/*
 * Tests the reminder that brings a user back to the app. Closing the client with the daily push
 * preference off must schedule a ".remind" alarm ten days out. Firing it must post notification
 * 1000006, which opens WelcomeActivity, and schedule one more alarm three days out; firing that
 * one ends the chain. With daily push on, closing schedules nothing. Reopening the client cancels
 * the alarm and removes the notification. The alarm and notification managers are Robolectric
 * shadows, so scheduling is inspected and fired by hand.
 */
package com.jalsania.obnotix.remind;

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
import com.jalsania.obnotix.WelcomeActivity;
import com.jalsania.obnotix.core.Core;
import com.ccxz.dadsa.R;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import unnamed.PreferenceStore;

/** The "come back" reminder: scheduled when the app goes to the background, shown when it fires. */
@RunWith(RobolectricTestRunner.class)
public class RemindReceiverTest {

    /**
     * Milliseconds in a day: 24 * 3600 * 1000 = 86,400,000.
     */
    private static final long DAY = 24L * 3600 * 1000;

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    private static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) Core.getInstance().getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * Picks the first scheduled alarm whose PendingIntent action ends with ".remind", or null when
     * none is scheduled.
     */
    private static ShadowAlarmManager.ScheduledAlarm reminder() {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (intent.getAction().endsWith(".remind")) {
                return alarm;
            }
        }
        return null;
    }

    /**
     * Fires the alarm, lets the receiver run, then returns notification 1000006, or null if
     * nothing was posted.
     */
    private static Notification fire(ShadowAlarmManager.ScheduledAlarm alarm) {
        alarms().fireAlarm(alarm);
        AppTestSupport.settle();
        NotificationManager manager = (NotificationManager) Core.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(1000006);
    }

    @Test
    public void closingWithDailyPushOffRemindsInTenDaysThenOnceMoreInThree() {
        // With this preference off, closing the client schedules the reminder.
        PreferenceStore.getInstance().putBoolean("daily_notif_push", false);
        long before = System.currentTimeMillis();
        Core.closeClient();

        ShadowAlarmManager.ScheduledAlarm alarm = reminder();
        assertNotNull(alarm);
        // Scheduling happens during closeClient, so the trigger lies between before + 10 days and
        // now + 10 days.
        assertTrue(alarm.triggerAtTime >= before + 10 * DAY && alarm.triggerAtTime <= System.currentTimeMillis() + 10 * DAY);

        Notification shown = fire(alarm);
        assertNotNull("the reminder is shown", shown);
        String title = shadowOf(shown).getContentTitle().toString();
        // The title is one of the configured reminder titles; which one is not pinned.
        assertTrue(Arrays.asList(Core.getInstance().getResources().getStringArray(R.array.text_array_remind_titles)).contains(title));
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(WelcomeActivity.class.getName(), open.getComponent().getClassName());
        // The opened screen must be told that it came from the reminder, under the key as spelled.
        assertTrue(open.getBooleanExtra("KEY_FORM_REMIND", false));

        // Firing the first reminder schedules the next one.
        ShadowAlarmManager.ScheduledAlarm again = reminder();
        assertNotNull("a second reminder follows", again);
        // The follow-up falls after now + 2 days and no later than now + 3 days.
        assertTrue(again.triggerAtTime <= System.currentTimeMillis() + 3 * DAY && again.triggerAtTime > System.currentTimeMillis() + 2 * DAY);
        fire(again);
        // Firing the three-day reminder leaves no reminder scheduled.
        assertNull("the three-day reminder is the last", reminder());
    }

    @Test
    public void closingWithDailyPushOnSchedulesNoReminder() {
        PreferenceStore.getInstance().putBoolean("daily_notif_push", true);
        Core.closeClient();
        assertNull(reminder());
    }

    @Test
    public void openingTheAppCancelsReminderAndItsNotification() {
        PreferenceStore.getInstance().putBoolean("daily_notif_push", false);
        Core.closeClient();
        assertNotNull(fire(reminder()));

        // Reopening the client cancels the pending alarm and removes a reminder that is already
        // showing.
        Core.openClient();
        AppTestSupport.settle();
        assertNull(reminder());
        NotificationManager manager = (NotificationManager) Core.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        assertNull(shadowOf(manager).getNotification(1000006));
    }
}
