/*
 * A callback reporting that the item at a position was switched on or off.
 */
package unnamed;

public interface ToggleListener {
    void onToggle(int position, boolean enabled);
}
