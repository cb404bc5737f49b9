/*
 * Stand-in for the result listener interface of the third-party social sign-in and share SDK,
 * which cannot be had here. Written from the app's callers only.
 */
package unnamed;

/**
 * Result of one SDK call: exactly one of the three methods is called.
 */
public interface ApiCallback {

    /**
     * @param response the reply, a JSONObject for server calls
     */
    void onComplete(Object response);

    void onError(ApiError error);

    void onCancel();
}
