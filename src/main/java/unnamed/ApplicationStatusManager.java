/*
 * A lazily created singleton holding app-wide status: the screen size, an offset between server
 * and local time, foreground and Wi-Fi flags, and the photo mode stored in PreferenceStore under
 * "no_photo_mode" (default 2). syncServerTime asks the server for its time, and ServerTimeCallback
 * writes the resulting offset back into serverTimeOffset. Setting the foreground flag, or changing
 * the Wi-Fi flag, starts UpdateService. A Wi-Fi change may also show a toast when the app is in
 * the foreground and the mode is 0. shouldLoadPhotos combines the stored mode with the Wi-Fi flag.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.update.UpdateService;
import com.ccxz.dadsa.R;

import java.io.File;
import java.util.List;

public final class ApplicationStatusManager {
	private static ApplicationStatusManager instance = null;

	private Core core = null;
	/**
	 * Milliseconds added to the local clock to get server time. It is package-private so
	 * ServerTimeCallback can set it, and it stays 0 until that happens.
	 */
	long serverTimeOffset = 0;

	private boolean foreground = false;
	private boolean wifiAvailable = false;
	private int screenHeight = 0;
	private int screenWidth = 0;

	/**
	 * Needs Core's instance to be ready, since it reads the window manager. The dimensions are
	 * measured only here, on first getInstance, and are not refreshed afterwards.
	 */
	private ApplicationStatusManager() {
		core = Core.getInstance();
		DisplayMetrics dm = new DisplayMetrics();
		((WindowManager) core.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getMetrics(dm);
		screenHeight = dm.heightPixels;
		screenWidth = dm.widthPixels;

		Log.i("ApplicationStatusManager", "w = " + screenWidth
				+ ", h = " + screenHeight);
	}

	public static void preload() {
	}

	public static ApplicationStatusManager getInstance() {
		if (instance == null) {
			instance = new ApplicationStatusManager();
		}
		return instance;
	}

	public final long getServerTime() {
		// E.g. a local clock of 1000 with an offset of 250 gives 1250; before any sync this is
		// plain local time.
		return System.currentTimeMillis() + serverTimeOffset;
	}

	public final void syncServerTime() {
		ObnotixApi.getServiceTime(
				new XNetTag("serviceTime"),
				new ServerTimeCallback(this));
	}
	
	/**
	 * Every call starts UpdateService, whether the flag turns on or off.
	 */
	public final void setForeground(boolean fore) {
		foreground = fore;
		
		if (foreground) {
			Intent i = new Intent(core.getApplicationContext(), UpdateService.class);
			core.startService(i);
		} else {
			Intent i = new Intent(core.getApplicationContext(), UpdateService.class);
			core.startService(i);
		}
	}

	public final boolean isAppInForeground() {
		// Returns false at once when the flag is off, so the process list is queried only after
		// setForeground(true).
		if (!foreground) {
			return foreground;
		}
		ActivityManager activityManager = (ActivityManager) core
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
				.getRunningAppProcesses();
		if (appProcesses == null) {
			return false;
		}
		// The process must match this package's name and have foreground importance; any lower
		// importance counts as not in the foreground.
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			if (appProcess.processName.equals(core.getPackageName())
					&& appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}

		return false;
	}

	public final boolean isWifiAvailable() {
		return wifiAvailable;
	}

	public final void setWifiAvailable(boolean avail) {
		// Acts only on a real change, so setting the same value again neither starts UpdateService
		// nor shows a toast.
		if (wifiAvailable != avail) {
			wifiAvailable = avail;

			if (avail) {
				Intent i = new Intent(core.getApplicationContext(), UpdateService.class);
				core.startService(i);
			} else {
				Intent i = new Intent(core.getApplicationContext(), UpdateService.class);
				core.startService(i);
			}

			if (isAppInForeground()) {
				int noPhotoMode = PreferenceStore.getInstance().getInt(
						"no_photo_mode", 2);
				// Toasts appear only in mode 0, the mode in which shouldLoadPhotos depends on
				// Wi-Fi.
				if (noPhotoMode == 0) {
					if (!avail) {
						Toast.makeText(core,
								R.string.text_no_wifi_toast,
								Toast.LENGTH_LONG).show();
					}
					if (avail) {
						Toast.makeText(core,
								R.string.text_wifi_toast, Toast.LENGTH_LONG)
								.show();
					}
				}
			}
		}
	}

	public final void setNoPhotoMode(int mode) {
		int oldMode = PreferenceStore.getInstance().getInt(
				"no_photo_mode", 2);
		// Entering mode 0 from another mode refreshes the Wi-Fi flag from the live connection,
		// because shouldLoadPhotos relies on it in that mode. The field is assigned directly, so
		// no UpdateService start or change toast follows.
		if (mode == 0 && oldMode != 0) {
			wifiAvailable = AppUtils.isWifiConnected(core);
			if (!wifiAvailable && isAppInForeground()) {
				Toast.makeText(core,
						R.string.text_no_wifi_toast_setting,
						Toast.LENGTH_SHORT).show();
			}
		}

		PreferenceStore.getInstance().putInt("no_photo_mode",
				mode);
	}

	public final boolean shouldLoadPhotos() {
		int mode = PreferenceStore.getInstance().getInt(
				"no_photo_mode", 2);
		boolean result = true;
		// Mode 0 loads photos only on Wi-Fi, mode 1 never loads them, and any other value,
		// including the default 2, loads them.
		switch (mode) {
		case 0:
			result = wifiAvailable;
			break;
		case 1:
			result = false;
			break;
		default:
			break;
		}
		return result;
	}

	public final int getScreenHeight() {
		return screenHeight;
	}

	public final int getScreenWidth() {
		return screenWidth;
	}

	public static File getAppDir() {
		// Returns null when external storage is not mounted. Otherwise it creates the folder if
		// needed and returns it even if mkdirs fails.
		if (!Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			return null;
		} else {
			File file = new File(Environment.getExternalStorageDirectory(),
					"问他");
			if (!file.exists()) {
				file.mkdirs();
			}
			return file;
		}
	}
}
