/*
 * A 2D offset that shifts points and moves the flagged edges of a rectangle.
 */
package unnamed;

import android.graphics.RectF;

public final class Translation
{
	public float dx;
	public float dy;

	public Translation(float dx, float dy)
	{
		this.dx = dx;
		this.dy = dy;
	}

	public final Point2 translate(Point2 point2)
	{
		return new Point2(point2.x + dx, point2.y + dy);
	}

	/**
	 * Returns a new rectangle and leaves outRect unchanged. Only the edges set in edgeFlags move.
	 * For example, flags 5 (left and top) with dx 10 and dy -4 turn (0, 0, 100, 100) into (10, -4,
	 * 100, 100).
	 */
	public final RectF applyToRect(RectF outRect, CropFlags edgeFlags)
	{
		RectF moveRect = new RectF();

		float left = edgeFlags.hasLeft() ? outRect.left + dx : outRect.left;
		float right = edgeFlags.hasRight() ? outRect.right + dx : outRect.right;
		float top = edgeFlags.hasTop() ? outRect.top + dy : outRect.top;
		float bottom = edgeFlags.hasBottom() ? outRect.bottom + dy : outRect.bottom;

		moveRect.set(left, top, right, bottom);
		return moveRect;
	}

	@Override
	public final String toString()
	{
		return String.format("%s:%s", dx, dy);
	}

	/**
	 * Computes end minus start. From (10, 20) to (15, 18) gives (5, -2).
	 */
	public static Translation between(Point2 start, Point2 end)
	{
		return new Translation(end.x - start.x, end.y - start.y);
	}
}
