/*
 * Single-method callback a detail panel invokes so its host can react once sharing begins.
 */
package unnamed;

/**
 * Told by the real item detail panel when sharing has started.
 */
public interface OnItemDetailListener {
    void onShareStarted();
}
