/*
 * Turns the share SDK's three answers into ShareManager notices: completion counts as success, and
 * both an error and a cancel count as failure.
 */
package unnamed;

/**
 * Passes the share SDK's answer for a chat share to ShareManager; the SDK answers on the thread
 * that asked.
 */
final class ShareResultRelay implements ApiCallback {

    ShareResultRelay() {
        super();
    }

    @Override
    public final void onComplete(Object response) {
        ShareManager.notifySuccess();
    }

    @Override
    public final void onError(ApiError error) {
        ErrorToaster.warn(this, error.message);
        ShareManager.notifyFailure();
    }

    @Override
    public final void onCancel() {
        ShareManager.notifyFailure();
    }
}
