/*
 * Stand-in for the request listener that the third-party social sign-in and share SDK puts
 * between a user-info request and the caller's listener; the SDK cannot be had here. Written from
 * the app's callers only.
 */
package unnamed;

/**
 * Hands the outcome of a user-info request on to the caller's listener.
 */
public final class UserInfoCallback2 implements ApiCallback {
    private final UserInfoApi api;
    private final ApiCallback listener;

    public UserInfoCallback2(UserInfoApi api, ApiCallback listener) {
        this.api = api;
        this.listener = listener;
    }

    @Override
    public final void onComplete(Object response) {
        if (listener != null) {
            listener.onComplete(response);
        }
    }

    @Override
    public final void onError(ApiError error) {
        if (listener != null) {
            listener.onError(error);
        }
    }

    @Override
    public final void onCancel() {
        if (listener != null) {
            listener.onCancel();
        }
    }
}
