/*
 * An unbound service that, on each start command, decides whether to start a background update
 * download, stop one, or start one requested by the intent. The app's foreground and Wi-Fi state
 * is folded into stateFlags. The remaining conditions come from UpdatePrefs, the config and the
 * UpdateManager singleton, and all of them are logged before anything is done.
 * UpdateManager.cancelled marks a download as a background one, and only such a download is
 * stopped here.
 */
package com.jalsania.obnotix.update;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.jalsania.obnotix.network.entity.BTVersion;
import com.ccxz.dadsa.R;

import unnamed.AppUtils;
import unnamed.ApplicationStatusManager;
import unnamed.ConfigManager;
import unnamed.LogDispatcher;
import unnamed.UpdateManager;
import unnamed.UpdatePrefs;

public class UpdateService extends Service
{
    private int stateFlags = 0;

    @Override
    public IBinder onBind(Intent intent)
    {
	// Returning null means clients cannot bind; the service runs only through start commands.
	return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
	final boolean isAppInBackground = !ApplicationStatusManager.getInstance().isAppInForeground();
	final boolean isWifiConnected = ApplicationStatusManager.getInstance().isWifiAvailable();

	// update flags, 0x01-wifi, 0x02-background
	if (isAppInBackground)
	{
	    stateFlags |= 0x02;
	}
	else
	{
	    stateFlags &= ~0x02;
	}

	if (isWifiConnected)
	{
	    stateFlags |= 0x01;
	}
	else
	{
	    stateFlags &= ~0x01;
	}

	// background upgrade
	final boolean isBackground = (stateFlags & 0x02) == 0x02;
	final boolean isWifi = (stateFlags & 0x01) == 0x01;
	final boolean isUpdate = UpdatePrefs.isUpdate();
	final boolean isFinish = UpdatePrefs.isDownloaded(UpdatePrefs.getUrl());
	final UpdateManager updateManager = UpdateManager.getInstance(getApplicationContext());
	final boolean isDownloading = updateManager.downloader.isDownloading();
	final boolean isBackgrooundUpdate = updateManager.cancelled;
	// Three or more recorded failures for the stored URL block automatic downloads from it.
	final boolean isReachMd5ChedkFailTimes = UpdatePrefs.getFailCount(UpdatePrefs.getUrl()) >= 3;
	final long lastCheckFailTime = UpdatePrefs.getLastCheckFailTime();
	final long now = System.currentTimeMillis();
	// A recorded failure blocks retries for one hour: 30 minutes after it the gap is 1,800,000 ms
	// and the download waits, while after 60 minutes it is 3,600,000 ms and passes. A stored time
	// of 0 or less means no failure.
	final boolean isCanDownloadAgain = lastCheckFailTime <= 0 || (now - lastCheckFailTime >= 60 * 60 * 1000); // 1小时
	final boolean isWifiAutoUpdate = ConfigManager.getInstance().getConfig().isWifiAutoUpdate;
	Log.d("update", "isWifiAutoUpdate: " + isWifiAutoUpdate + " isBackground: " + isBackground + " isWifiConnected: " + isWifi + " isUpdate: " + isUpdate + " isDownloading: " + isDownloading
		+ " isBackgrooundUpdate: " + isBackgrooundUpdate + " isFinish: " + isFinish + " isReachMd5ChedkFailTimes: " + isReachMd5ChedkFailTimes + " isCanDownloadAgain: " + isCanDownloadAgain);
	LogDispatcher.log("isWifiAutoUpdate: " + isWifiAutoUpdate + " isBackground: " + isBackground + " isWifiConnected: " + isWifi + " isUpdate: " + isUpdate + " isDownloading: " + isDownloading
		+ " isBackgrooundUpdate: " + isBackgrooundUpdate + " isFinish: " + isFinish + " isReachMd5ChedkFailTimes: " + isReachMd5ChedkFailTimes + " isCanDownloadAgain: " + isCanDownloadAgain);
	// All eight conditions must hold: auto-update enabled, an update pending, Wi-Fi, app in the
	// background, not downloading, not yet downloaded, under the failure limit and past the retry
	// wait.
	if (isWifiAutoUpdate && isUpdate && isWifi && isBackground && !isDownloading && !isFinish && !isReachMd5ChedkFailTimes && isCanDownloadAgain)
	{
	    // start download
	    Log.d("update", "start background update");
	    AppUtils.cancelNotification(getApplicationContext(), 1000004);

	    final BTVersion btVersion = new BTVersion();
	    btVersion.needUpgrade = isUpdate;
	    btVersion.needForceUpgrade = false;
	    btVersion.url = UpdatePrefs.getUrl();

	    // Set before startUpdate so this download is marked as a background one, which the check
	    // below may stop.
	    updateManager.cancelled = true;
	    updateManager.startUpdate(btVersion);

	}

	// When the app is in the foreground or Wi-Fi is lost, only a running download marked as
	// background is stopped.
	if (!isBackground || !isWifi)
	{
	    if (isBackgrooundUpdate && isDownloading)
	    {
		Log.d("update", "stop background update");
		final UpdateManager um = UpdateManager.getInstance(getApplicationContext());
		um.downloader.stop();
	    }
	}

	if (intent != null)
	{
	    final BTVersion btVersion = (BTVersion) intent.getSerializableExtra("BT_VERSION");
	    if (btVersion != null)
	    {
		final UpdateManager updateManager2 = UpdateManager.getInstance(this);
		// A request carried by BT_VERSION clears the background mark, so the stop rule above
		// leaves it running on later start commands.
		updateManager2.cancelled = false;
		int status = updateManager2.startUpdate(btVersion);
		if (ApplicationStatusManager.getInstance().isAppInForeground() && status == 2)
		{
		    Toast.makeText(getApplicationContext(), getString(R.string.text_has_update), Toast.LENGTH_SHORT).show();
		}
	    }
	}
	return super.onStartCommand(intent, flags, startId);
    }

}
