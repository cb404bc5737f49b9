/*
 * Cache update listener for a Cordova activity. It shows a loading dialog in onFinish and sets up
 * the web view on success. On error it dismisses the dialog, logs and reports the exception, and
 * makes the activity's root view visible if it exists.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.jalsania.obnotix.cordova.CordovaBaseActvity;

public final class ResourceUpdateCallback implements CacheUpdateListener {

    private CordovaBaseActvity activity;
    private Context context = null;
    private LoadingDialog cache = null;

    public ResourceUpdateCallback(
            CordovaBaseActvity cordovaBaseActvity, Context context2) {
        this.activity = cordovaBaseActvity;
        this.context = context2;
        cache = new LoadingDialog(this.context);
    }

    @Override
    public void onSuccess() {
        Log.i("CordovaWebCacheListener", "onSuccess");
        CordovaBaseActvity.accessSetupWebView(activity, activity);
        cache.dismiss();
    }

    @Override
    public void onError(Throwable e, boolean webUpdated) {
        Log.i("CordovaWebCacheListener", "onError");
        cache.dismiss();
        LogDispatcher.logException(e);
        e.printStackTrace(System.err);
        ExceptionReporter.report(e, null);
        if (CordovaBaseActvity.accessRootView(activity) != null) {
            CordovaBaseActvity.accessRootView(activity).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFinish() {
        // The dialog shown here is the one that onSuccess and onError dismiss.
        Log.i("CordovaWebCacheListener", "onStart");
        cache.show();
    }
}
