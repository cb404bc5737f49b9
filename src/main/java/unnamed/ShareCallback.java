/*
 * Implementations hear one result per share, either completed or not.
 */
package unnamed;

/**
 * Told how a share ended; set through ShareManager.setShareCallback before the share starts.
 */
public interface ShareCallback {

    void onShareComplete();

    /**
     * The share was cancelled or failed.
     */
    void onShareCancel();
}
