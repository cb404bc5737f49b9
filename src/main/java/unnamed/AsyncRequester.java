/*
 * Runs the service's blur check on a new RequestThread and posts the result through a Handler
 * created when this class loads, so onResult runs on that Handler's Looper thread. The Handler
 * binds to whichever thread first loads the class.
 */
package unnamed;

import android.os.Handler;
import android.os.RemoteException;

public final class AsyncRequester {
    private static Handler mainHandler = null;
    static {
        mainHandler = new Handler();
    }

    public AsyncRequester() {
        super();
    }

    public static void requestAsync(ResultCallback callback, ICutService cutService) {
        new RequestThread(cutService, callback).start();
    }

    protected static void performRequest(ICutService cutService, ResultCallback callback) throws RemoteException {
        final CutConfig result = cutService.detectBlur();
        // With a null callback the remote call still happens; only the delivery is skipped.
        if (callback != null) {
            mainHandler.post(new CallbackRunnable(callback, result));
        }
    }
}
