/*
 * Lists every target's share type, so callers can walk them all.
 */
package unnamed;

/**
 * The share types of all share targets (see ShareTarget.getShareType).
 */
public final class ShareTypes {
    public static final int[] ALL = {0, 1, 3, 4, 6};

    private ShareTypes() {
    }
}
