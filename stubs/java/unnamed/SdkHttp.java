/*
 * Stand-in for the HTTP helper of the third-party social sign-in and share SDK, which cannot be
 * had here, nor can its server. Written from the app's callers only.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Server calls of the SDK. There is no social server here, so every call ends with an error given
 * to the callback.
 */
public final class SdkHttp {
    /** The error code of a call that could not reach the server. */
    public static final int ERROR_NO_SERVER = -2;

    private SdkHttp() {
    }

    /**
     * Sends a request to the SDK's server without waiting for it; the outcome goes to the callback
     * on the main thread.
     *
     * @param path the server path, for example "user/get_simple_userinfo"
     * @param params the request's parameters
     * @param method "GET" or "POST"
     * @param callback told of the outcome; may be null when the caller does not wait for it
     */
    public static void requestAsync(Context context, SdkParams sdkParams, String path, Bundle params,
            String method, final ApiCallback callback) {
        if (callback == null) {
            return;
        }
        final ApiError error = new ApiError(ERROR_NO_SERVER, "网络连接失败，请稍后再试", method + " " + path);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(error);
            }
        });
    }
}
