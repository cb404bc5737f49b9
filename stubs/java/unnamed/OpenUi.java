/*
 * Stand-in for the UI request holder of the third-party social sign-in and share SDK, which
 * cannot be had here. Written from the app's callers only.
 */
package unnamed;

/**
 * Holds the caller's listener of one UI request of the SDK; its replies are handled by
 * UiMessageHandler.
 */
public class OpenUi {
    /** The error code of a reply whose "ret" is missing or not 0. */
    public static final int ERROR_FAILED_RESPONSE = -4;

    /** Told of the request's outcome. */
    public ApiCallback listener;

    /**
     * A reply reported failure: the listener is told of the error.
     */
    public void handleFailedResponse() {
        if (listener != null) {
            listener.onError(new ApiError(ERROR_FAILED_RESPONSE, "请求失败，请稍后再试", null));
        }
    }
}
