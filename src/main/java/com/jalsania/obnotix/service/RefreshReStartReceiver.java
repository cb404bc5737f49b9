package com.jalsania.obnotix.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.AppUtils;

public class RefreshReStartReceiver extends BroadcastReceiver {
	/**
	 * The alarm repeats every 600000 ms, which is 10 minutes. It fires first immediately and then
	 * restarts BTRefreshService each time.
	 */
	public static void scheduleRefreshAlarm(Context context) {
		Intent restartIntent = AppUtils.createActionIntent(".restart");
		// FLAG_CANCEL_CURRENT replaces any earlier pending intent, so calling this again only
		// resets the schedule.
		PendingIntent sender = PendingIntent.getBroadcast(
				context,
				0, restartIntent, PendingIntent.FLAG_CANCEL_CURRENT);
		AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

		// RTC does not wake the device, so alarms that fall due while it sleeps are delivered when
		// it wakes.
		manager.setRepeating(AlarmManager.RTC, System.currentTimeMillis(),
				600000L, sender);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		BTRefreshService.startService(context);
	}
}
