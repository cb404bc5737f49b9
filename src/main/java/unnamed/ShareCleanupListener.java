/*
 * Called by ShareHelper.resetState after each share ends, when one is set.
 */
package unnamed;

/**
 * Deletes the images saved for a share once the share has ended.
 */
public interface ShareCleanupListener {

    void deleteSharedUris();
}
