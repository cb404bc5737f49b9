/*
 * Finds, by linear interpolation along a two-point edge, where a horizontal or vertical line
 * crosses it.
 */
package unnamed;

/**
 * A straight edge between two points, used to find where a horizontal or vertical line crosses
 * it.
 */
public final class Segment
{
	private final Point2 start;
	private final Point2 end;

	public Segment(Point2 start, Point2 end)
	{
		this.start = start;
		this.end = end;
	}

	/**
	 * The point of the segment at height y, or null when y lies outside the segment's vertical
	 * span or the segment is horizontal.
	 */
	public final Point2 atY(float y)
	{
		float dy = end.y - start.y;
		// A horizontal edge gives null even when y equals its height.
		if (dy == 0.0f)
			return null;

		// t is the fraction of the way from start to end; for (0,0) to (4,2) at y = 1, t = 0.5 and
		// x = 2, giving (2,1).
		float t = (y - start.y) / dy;
		// Ends count as inside: t of exactly 0 or 1 returns the start or end point.
		if (t < 0.0f || t > 1.0f)
			return null;

		return new Point2(start.x + t * (end.x - start.x), y);
	}

	/**
	 * The point of the segment at x, or null when x lies outside the segment's horizontal span or
	 * the segment is vertical.
	 */
	public final Point2 atX(float x)
	{
		float dx = end.x - start.x;
		if (dx == 0.0f)
			return null;

		float t = (x - start.x) / dx;
		if (t < 0.0f || t > 1.0f)
			return null;

		return new Point2(x, start.y + t * (end.y - start.y));
	}
}
