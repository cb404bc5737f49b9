/*
 * Stand-in for the share call of the third-party social apps' SDKs (messenger and chat app),
 * which cannot be had here, nor can their apps. Written from the app's callers only.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

/**
 * Shares through a social app. No such app is installed here, so every share ends at once with
 * an error given to the callback.
 */
public class ShareApi {
    /** The error code of a share that found no app to share with. */
    public static final int ERROR_APP_NOT_INSTALLED = -6;

    public static boolean isAppInstalled() {
        return false;
    }

    /**
     * Shares the content in params; exactly one of the callback's methods is called.
     */
    public void share(Context context, Bundle params, ApiCallback callback) {
        callback.onError(new ApiError(ERROR_APP_NOT_INSTALLED, "没有安装分享所需的应用", null));
    }
}
