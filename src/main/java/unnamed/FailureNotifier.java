/*
 * Runnable that WebCacheInstallListener posts to the main looper to call onFailed on the callback.
 */
package unnamed;

final class FailureNotifier
        implements Runnable
{
    private final CordovaActivityCallback callback;

    FailureNotifier(WebCacheInstallListener listener, CordovaActivityCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public final void run()
    {
        this.callback.onFailed();
    }
}
