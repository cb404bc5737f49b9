/*
 * On each minute tick it checks the running services and starts BTRefreshService and
 * OCRRefreshService again if either is missing.
 */
package com.jalsania.obnotix;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalsania.obnotix.service.BTRefreshService;
import com.jalsania.obnotix.service.OCRRefreshService;

import java.util.List;

/**
 * Receives the once-a-minute time tick and starts again any refresh service that the system has
 * stopped.
 */
public class Alarmreceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other broadcast delivered here is ignored.
        if (!Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
            return;
        }
        if (!isServiceRunning(context, BTRefreshService.class)) {
            BTRefreshService.startService(context);
        }
        if (!isServiceRunning(context, OCRRefreshService.class)) {
            context.startService(new Intent(context, OCRRefreshService.class));
        }
    }

    private static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Passing Integer.MAX_VALUE asks for every running service the system will report.
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            // A missing list counts as not running, so both services are started.
            return false;
        }
        String name = serviceClass.getName();
        for (ActivityManager.RunningServiceInfo info : services) {
            // Both class and package must match, so a service with the same class name in another
            // app does not count.
            if (name.equals(info.service.getClassName())
                    && context.getPackageName().equals(info.service.getPackageName())) {
                return true;
            }
        }
        return false;
    }
}
