/*
 * Four device directions, plus UNKNOWN for a reading that fits none.
 */
package unnamed;

/**
 * 设备方向
 * 
 */
public enum DeviceOrientation {
	UP, RIGHT, DOWN, LEFT, UNKNOWN
}
