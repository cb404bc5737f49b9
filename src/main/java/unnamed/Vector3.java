/*
 * Mutable holder of three doubles; toString prints them as, for example, (0.1, 9.8, 0.0).
 */
package unnamed;

/**
 * Three sensor axis values, such as one accelerometer reading.
 */
public final class Vector3 {

    public double x;
    public double y;
    public double z;

    public Vector3(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ", " + z + ")";
    }
}
