package unnamed;

/**
 * Marks a screen whose visits are tracked.
 */
public interface Trackable {
}
