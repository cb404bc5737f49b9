/*
 * A Runnable that calls WebCacheManager's checkVersionUpdate with the Context it was given, so the
 * check can be handed to a background thread or executor.
 */
package unnamed;

import android.content.Context;

/**
 * 首次运行时在后台准备本地网页缓存：应用版本变化时安装内置的网页包
 */
public final class CacheWarmupRunnable implements Runnable {

    private Context context;

    public CacheWarmupRunnable(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        WebCacheManager.getInstance().checkVersionUpdate(context);
    }
}
