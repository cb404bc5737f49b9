package unnamed;

/**
 * Posted to the main thread to report a successful install.
 */
final class SuccessNotifier
        implements Runnable
{
    private final CordovaActivityCallback callback;

    SuccessNotifier(WebCacheInstallListener listener, CordovaActivityCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public final void run()
    {
        this.callback.onLoaded();
    }
}
