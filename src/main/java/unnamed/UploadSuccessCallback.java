/*
 * Success callback for the searchQuestion request: it sets the manager's uploaded flag and then
 * notifies every listener; a failure changes nothing.
 */
package unnamed;

final class UploadSuccessCallback implements Callback {

    private PhotoSearchManager manager;

    UploadSuccessCallback(PhotoSearchManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onSuccess(Object obj) {
        manager.uploaded = true;
        for (SearchStateListener listener : manager.listeners) {
            listener.onUploadSuccess();
        }
    }

    @Override
    public final void onFailure() {
    }

}
