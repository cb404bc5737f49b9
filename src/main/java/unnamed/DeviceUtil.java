/*
 * Reads device facts from the system on every call, with nothing cached: the Android id from
 * secure settings and the SDK level of the running system.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Facts about the device the app runs on.
 */
public final class DeviceUtil {

    /**
     * The device's Android id, or "" when the system has none.
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A missing id becomes "" so callers can build strings with it without a null check.
        return id == null ? "" : id;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }
}
