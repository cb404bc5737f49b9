/*
 * A broadcast receiver that asks the server for the current version, with a VersionNotifyCallback
 * around the VersionChecker singleton handling the reply, plus a static helper that schedules an
 * hourly broadcast.
 */
package com.jalsania.obnotix.update;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalsania.mobile.library.xnet.tag.XNetTag;

import unnamed.AppUtils;
import unnamed.VersionChecker;
import unnamed.VersionNotifyCallback;
import unnamed.ObnotixApi;

public class CheckUpdateReceiver extends BroadcastReceiver
{

    @Override
    public void onReceive(Context context, Intent intent)
    {
	VersionChecker versionChecker = VersionChecker.getInstance(context);
	if (context != null)
	{
	    ObnotixApi.checkVersion(new XNetTag("NETWORK_GET_VERSION"), false, new VersionNotifyCallback(versionChecker));
	}
    }

    public static void scheduleUpdateCheck(Context context)
    {
	PendingIntent sender = PendingIntent.getBroadcast(context, 0, AppUtils.createActionIntent(".checkUpdate"), PendingIntent.FLAG_CANCEL_CURRENT);
	AlarmManager service = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
	// RTC does not wake the device. The first alarm is due at once and then every 3,600,000 ms
	// (one hour). FLAG_CANCEL_CURRENT cancels any earlier matching PendingIntent, so scheduling
	// again does not keep the old one alive.
	service.setRepeating(AlarmManager.RTC, System.currentTimeMillis(), 60 * 60 * 1000, sender);
    }

}
