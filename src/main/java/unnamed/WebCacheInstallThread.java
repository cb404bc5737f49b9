/*
 * Thread that runs WebCacheInstaller on its context with a WebCacheInstallListener built around
 * itself. The two-argument constructor sets neither a callback nor a handler. The three-argument
 * constructor creates a main-looper handler that the listener uses to post the callback's result.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

/**
 * 安装Thread
 */
final class WebCacheInstallThread extends Thread {
    private Context context = null;
    private CordovaActivityCallback callback = null;
    Handler handler;


    public WebCacheInstallThread(WebCacheManager manager, Context context)
    {
        this.context = context;
    }

    public WebCacheInstallThread(WebCacheManager manager, Context context, CordovaActivityCallback callback)
    {

        this.context = context;
        this.callback = callback;
        this.handler = new Handler(context.getMainLooper());
    }

    @Override
    public final void run()
    {
        super.run();
        Context local = this.context;
        CordovaActivityCallback callback = this.callback;
        new WebCacheInstaller(new WebCacheInstallListener(this,local,callback)).install(local);
    }
}
