/*
 * Runs the blur request off the calling thread. A remote failure or null pointer delivers a null
 * result straight to the callback on this worker thread rather than through the Handler.
 */
package unnamed;

import android.os.RemoteException;

final class RequestThread extends Thread {
    private final ICutService request;
    private final ResultCallback callback;

    RequestThread(ICutService cutService, ResultCallback callback) {
        super();
        this.request = cutService;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            AsyncRequester.performRequest(request, callback);
        } catch (RemoteException e) {
            callback.onResult(null);
            e.printStackTrace();
        } catch (NullPointerException npe) {
            callback.onResult(null);
            npe.printStackTrace();
        }
    }
}
