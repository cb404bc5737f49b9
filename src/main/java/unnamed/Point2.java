/*
 * Mutable pair of float coordinates; toString gives "x,y", e.g. "1.5,2.0" for (1.5f, 2f).
 */
package unnamed;

/**
 * A point in view coordinates, kept in floats.
 */
public final class Point2
{
	public float x;
	public float y;

	public Point2(float x, float y)
	{
		this.x = x;
		this.y = y;
	}

	@Override
	public final String toString()
	{
		return String.format("%s,%s", x, y);
	}
}
