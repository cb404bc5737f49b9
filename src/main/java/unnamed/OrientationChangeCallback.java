/*
 * Receives the previous and the new direction after each change.
 */
package unnamed;

/**
 * 方向变化回调
 * 
 */
public interface OrientationChangeCallback {
	void onRotated(DeviceOrientation origin, DeviceOrientation current);
}
