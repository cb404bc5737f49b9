package unnamed;

import android.os.Build;

/**
 * SDK兼容性类
 */
public final class SdkCompat {

    /** 至少是3.0以上版本 */
    public static final boolean isAtLeastApi11 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
}
