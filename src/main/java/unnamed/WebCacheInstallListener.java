/*
 * Receives the result of installing the bundled web cache. Success records the current app version
 * code as installed, posts SuccessNotifier to the install thread's main-looper handler and starts
 * a fetch from the network. Error logs the failure and posts FailureNotifier. Posting happens only
 * when a callback is present, which is also the only case in which the thread has a handler.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

public class WebCacheInstallListener {
    final WebCacheInstallThread thread;
    final Context context;
    final CordovaActivityCallback callback;

    WebCacheInstallListener(WebCacheInstallThread thread, Context context, CordovaActivityCallback callback) {
        this.thread = thread;
        this.context = context;
        this.callback = callback;
    }

    /**
     * 成功
     */
    public void onSuccess() {
        Log.i("WebCacheInstallManager", "onSuccess");
        // checkLocalZip compares this stored code with the app's code to decide whether to install
        // again.
        PreferenceStore.getInstance().putInt("key_local_zip_ok_version",
                AppInfoUtil.getVersionCode(this.context));
        if (this.callback != null) {
            thread.handler.post(
                    new SuccessNotifier(this, this.callback));
        }
        WebCacheHelper.fetchFromNet();
    }

    /**
     * 失败
     */
    public void onError(Throwable dError) {

        Log.i("WebCacheInstallManager", "onError");
        LogDispatcher.log("onError:" + dError.getMessage());
        dError.printStackTrace(System.err);
        if (this.callback != null) {
            thread.handler.post(
                    new FailureNotifier(this, this.callback));
        }
    }
}
