/*
 * Delivers the outcome of a share to the one callback registered for it. setShareCallback stores
 * the callback. The first notifySuccess or notifyFailure after that takes and clears it before
 * calling it, so any later notice finds nothing and is dropped.
 */
package unnamed;

/**
 * Hands the result of the running share to the callback set for it. Each callback hears one
 * result only, so a later share that sets none does not reach an earlier screen.
 */
public final class ShareManager {
    private static ShareCallback shareCallback;

    private ShareManager() {
    }

    public static synchronized void setShareCallback(ShareCallback callback) {
        shareCallback = callback;
    }

    public static void notifySuccess() {
        ShareCallback callback = takeCallback();
        if (callback != null) {
            callback.onShareComplete();
        }
    }

    public static void notifyFailure() {
        ShareCallback callback = takeCallback();
        if (callback != null) {
            callback.onShareCancel();
        }
    }

    /**
     * The read and the clear happen under one lock, so two racing notices never both get the
     * callback.
     */
    private static synchronized ShareCallback takeCallback() {
        ShareCallback callback = shareCallback;
        shareCallback = null;
        return callback;
    }
}
