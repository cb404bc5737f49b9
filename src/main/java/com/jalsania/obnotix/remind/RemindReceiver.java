/*
 * Schedules and shows reminder notifications. When the daily push preference is off,
 * scheduleIfNotPushed sets a one-shot alarm ten days ahead. When that alarm fires, onReceive posts
 * a notification with a randomly chosen title and text that opens WelcomeActivity, then schedules
 * one more alarm three days ahead. Scheduling and cancelling build the same action intent with
 * request code 0 so cancelReminder can find the pending alarm, and both use notification id
 * 1000006.
 */
package com.jalsania.obnotix.remind;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalsania.obnotix.WelcomeActivity;
import com.ccxz.dadsa.R;

import java.util.Random;

import unnamed.AppUtils;
import unnamed.NotificationBuilder;
import unnamed.PreferenceStore;

public class RemindReceiver extends BroadcastReceiver {
    public static void scheduleIfNotPushed(Context context) {
        // A missing preference counts as true, so nothing is scheduled until daily_notif_push is
        // stored as false.
        if (!PreferenceStore.getInstance().getBoolean("daily_notif_push", true)) {
            // 1000 * 10 * 24 * 3600 is 864,000,000 ms, or ten days, which still fits in an int
            // before it is widened to long.
            scheduleAlarm(context, 1000 * 10 * 24 * 3600);
        }
    }

    private static void scheduleAlarm(Context context, long time) {
        Intent intent = AppUtils.createActionIntent(".remind");
        intent.putExtra("KEY_DELAY", time);
        // FLAG_CANCEL_CURRENT drops any earlier matching pending intent, so only the latest delay
        // extra is delivered.
        PendingIntent pending = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC alarms use wall-clock time and do not wake the device; the broadcast arrives once
        // the device is awake.
        alarm.set(AlarmManager.RTC, System.currentTimeMillis() + time, pending);
    }

    public static void cancelReminder(Context context) {
        Intent intent = AppUtils.createActionIntent(".remind");
        PendingIntent pending = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarm.cancel(pending);
        AppUtils.cancelNotification(context, 1000006);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationBuilder builder = AppUtils.createNotificationBuilder(context);
        String titles[] = context.getResources().getStringArray(R.array.text_array_remind_titles);
        String content[] = context.getResources().getStringArray(R.array.text_array_remind_content);
        Random random = new Random(System.currentTimeMillis());
        // The same index also picks the content, so the content array must have at least as many
        // entries as the titles array.
        int index = random.nextInt(titles.length);
        builder.setTitle(titles[index]);
        builder.title = titles[index];
        builder.text = content[index];
        builder.setAutoCancel(true);
        Intent contentIntent = new Intent(context, WelcomeActivity.class);
        contentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        contentIntent.putExtra("KEY_FORM_REMIND", true);
        builder.contentIntent = PendingIntent.getActivity(context, 0, contentIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        AppUtils.showNotification(context, 1000006, builder.build());
        // A missing extra defaults to three days (259,200,000 ms). A ten-day alarm arrives with
        // 864,000,000, which differs, so a three-day alarm follows; that one carries 259,200,000
        // and schedules nothing further.
        long delay = intent.getLongExtra("KEY_DELAY", 1000 * 3 * 24 * 3600);
        if (delay != 1000 * 3 * 24 * 3600) {
            scheduleAlarm(context, 1000 * 3 * 24 * 3600);
        }
    }
}
