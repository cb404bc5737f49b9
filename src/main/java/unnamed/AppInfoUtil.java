/*
 * Asks the PackageManager for this package's own PackageInfo or manifest meta-data on every call,
 * with nothing cached. Lookup failures are printed and replaced by defaults: 0, "", the default
 * channel or "", so callers never get null. The client key is built from the version code, so it
 * changes with each installed version.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Version, channel and identity of this installed app.
 */
public final class AppInfoUtil {

    /**
     * The channel used when the manifest names none.
     */
    private static final String DEFAULT_CHANNEL = "default";

    /**
     * The manifest's versionCode, or 0 if the package cannot be read.
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * The manifest's versionName, or "" if the package cannot be read.
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * The distribution channel, from the "channel" meta-data of the manifest's application.
     */
    public static String getChannel(Context context) {
        String channel = getMetaData(context, "channel");
        return channel != null ? channel : DEFAULT_CHANNEL;
    }

    /**
     * The sub-channel within the channel, from the "subCode" meta-data; "" when there is none.
     */
    public static String getSubCode(Context context) {
        String subCode = getMetaData(context, "subCode");
        return subCode != null ? subCode : "";
    }

    /**
     * The id of this app among the maker's apps: its package name.
     */
    public static String getAid(Context context) {
        return context.getPackageName();
    }

    /**
     * Keeps data cached on the client apart per installed version.
     */
    public static String getClientKey(Context context) {
        // For example, version code 57 gives "_v57"; a package that cannot be read gives "_v0".
        return "_v" + getVersionCode(context);
    }

    private static String getMetaData(Context context, String key) {
        try {
            // GET_META_DATA is needed for metaData to be filled in; without that flag the bundle
            // is null.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null && metaData.get(key) != null) {
                // String.valueOf is used because a numeric manifest value comes back as a number
                // rather than a String; for example, a value of 12 becomes "12".
                return String.valueOf(metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 are enough here, since only basic fields such as versionCode and versionName
            // are read.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
