/*
 * Common face of the share targets, so a caller can check readiness and start a share the same
 * way, whatever app is behind it.
 */
package unnamed;

/**
 * One app that content can be shared to, keyed by its share type: 0 chat friends, 1 weibo,
 * 3 messenger friends, 4 chat timeline, 6 messenger space.
 */
public interface ShareTarget {

    /**
     * Starts sharing; the outcome reaches the callback set on ShareManager.
     */
    void share(ShareData shareData);

    /**
     * Whether the app needed for this target is installed, so sharing can start.
     */
    boolean isReady();

    int getShareType();
}
