/*
 * Polls for operating tips on a fixed schedule and turns each new tip into one notification.
 * scheduleCheck arms an hourly repeating alarm whose broadcast reaches onReceive, which starts a
 * network request with a callback that holds this receiver. The static showNotification builds the
 * notification at most once per tip id, and tapping it opens OperateTipsActivity with the tip
 * attached.
 */
package com.jalsania.obnotix.operatetips;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.OperatingTips;
import com.ccxz.dadsa.R;

import unnamed.Analytics;
import unnamed.AppUtils;
import unnamed.NotificationBuilder;
import unnamed.OperateTipsNetCallback;
import unnamed.PreferenceStore;
import unnamed.ObnotixApi;

public class CheckOperateTipsReceiver extends BroadcastReceiver {

    public static void scheduleCheck(Context context) {
        Intent intent = AppUtils.createActionIntent(".checkOperateTips");
        // FLAG_CANCEL_CURRENT cancels any earlier pending intent for the same action, so after a
        // repeat call to scheduleCheck only the newly armed alarm fires.
        PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        long intervalMillis = AlarmManager.INTERVAL_HOUR;
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC does not wake a sleeping device, and a start time of now makes the first check fire
        // at once and then once an hour.
        alarmManager.setRepeating(AlarmManager.RTC, System.currentTimeMillis(), intervalMillis, sender);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ObnotixApi.getOperatingTips(new XNetTag("NET_OPERATING_TIPS"), new OperateTipsNetCallback(this));
    }

    public static void showNotification(OperatingTips operatingTips) {
        String hasMadeNotificationKey = "key_has_made_notification_operate_tips_id" + operatingTips.id;
        // The flag is keyed by tip id, so tip 7 uses the key ending in "id7" and is shown once,
        // while a tip with a new id is shown again.
        boolean hasMadeNotify = PreferenceStore.getInstance().getBoolean(hasMadeNotificationKey, false);
        if (!hasMadeNotify) {
            // The flag is written before the notification is built, so the tip counts as shown
            // from this point on.
            PreferenceStore.getInstance().putBoolean(hasMadeNotificationKey, true);
            NotificationBuilder builder = AppUtils.createNotificationBuilder(Core.getInstance());
            NotificationManager notificationManager = (NotificationManager) Core.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);

            builder.text = operatingTips.contentText;
            builder.title = Core.getInstance().getString(R.string.app_name);
            builder.setTicker(operatingTips.ticker);
            builder.setAutoCancel(true);

            Intent operateIntent = new Intent(Core.getInstance(), OperateTipsActivity.class);
            operateIntent.putExtra("KEY_OPERATING_TIPS", operatingTips);
            builder.contentIntent = PendingIntent.getActivity(Core.getInstance(), 0, operateIntent, PendingIntent.FLAG_CANCEL_CURRENT);

            // Every tip uses the same notification id, so a newer tip replaces one that is still
            // in the notification shade.
            notificationManager.notify(1000001, builder.build());
            Analytics.onEvent(Core.getInstance(), "9702", "");
        }
    }
}
