package unnamed;

/**
 * Download progress of an image load started through {@link ImageLoader}, on the main thread.
 */
public interface LoadProgressCallback {

    /**
     * @param current bytes loaded so far
     * @param total bytes in all, as the server tells it
     */
    void onProgressUpdate(int current, int total);
}
