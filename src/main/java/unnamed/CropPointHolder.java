/*
 * Models the image frame on the crop screen as a rectangle turned about its center. The
 * constructor turns the four corners into screen coordinates once, and the edge getters and toRect
 * read the upright bounding box from those corners. contains goes the other way: it turns each
 * corner of a crop box back into the frame's own axes and checks it against the half sizes.
 */
package unnamed;

import android.graphics.RectF;

/**
 * A rectangle of the given width and height turned by angle degrees (clockwise on screen) about
 * its center: the image as it lies on the crop screen. Its four corners are worked out once.
 */
public final class CropPointHolder
{
	/**
	 * How far outside an edge a point may lie and still count as inside, so a crop box laid
	 * exactly on a turned edge is not lost to float rounding.
	 */
	private static final float TOLERANCE = 0.01f;

	public final Point2 center;
	public final float angle;
	public final float width;
	public final float height;
	/**
	 * Size measure of the frame: a frame zoomed by some factor has its scale changed by that same
	 * factor.
	 */
	public final float scale;
	public final Point2 topLeft;

	private final Point2[] corners;

	public CropPointHolder(Point2 center, float angle, float width, float height)
	{
		this.center = center;
		this.angle = angle;
		this.width = width;
		this.height = height;
		// Scale follows the width, so a frame zoomed by 2 has twice the width and twice the scale.
		this.scale = width;

		// In the frame's own axes the corners sit at plus or minus these halves around the center.
		float halfW = width / 2.0f;
		float halfH = height / 2.0f;
		// Clockwise from the top left, so consecutive corners share an edge.
		corners = new Point2[]
				{
						toScreen(-halfW, -halfH),
						toScreen(halfW, -halfH),
						toScreen(halfW, halfH),
						toScreen(-halfW, halfH)
				};
		// This is the turned top-left corner, not the top left of toRect. At 90° with width 4,
		// height 2 and center (0,0) it is (1,-2), while toRect's top left is (-1,-2).
		topLeft = corners[0];
	}

	private Point2 toScreen(float localX, float localY)
	{
		double radians = Math.toRadians(angle);
		float cos = (float) Math.cos(radians);
		float sin = (float) Math.sin(radians);
		// Rotation formula with y pointing down, so a positive angle turns clockwise on screen. At
		// 90°, local (-2,-1) gives x = 0 + (-2)·0 − (-1)·1 = 1 and y = 0 + (-2)·1 + (-1)·0 = -2.
		return new Point2(center.x + localX * cos - localY * sin, center.y + localX * sin + localY * cos);
	}

	/**
	 * The corners top left, top right, bottom right, bottom left, each turned with the frame.
	 */
	public final Point2[] getCorners()
	{
		// A new array is made on each call so a caller cannot reorder the held corners; the Point2
		// objects themselves are the same ones.
		return new Point2[]{corners[0], corners[1], corners[2], corners[3]};
	}

	public final float getLeft()
	{
		// The min and max run over all four corners because after turning any corner can be the
		// extreme one. For the 90° frame above, the corners are (1,-2), (1,2), (-1,2) and (-1,-2),
		// so left is -1, top -2, right 1 and bottom 2.
		return Math.min(Math.min(corners[0].x, corners[1].x), Math.min(corners[2].x, corners[3].x));
	}

	public final float getTop()
	{
		return Math.min(Math.min(corners[0].y, corners[1].y), Math.min(corners[2].y, corners[3].y));
	}

	public final float getRight()
	{
		return Math.max(Math.max(corners[0].x, corners[1].x), Math.max(corners[2].x, corners[3].x));
	}

	public final float getBottom()
	{
		return Math.max(Math.max(corners[0].y, corners[1].y), Math.max(corners[2].y, corners[3].y));
	}

	/**
	 * The upright box around the turned frame.
	 */
	public final RectF toRect()
	{
		return new RectF(getLeft(), getTop(), getRight(), getBottom());
	}

	/**
	 * Whether all four corners of rect lie inside the turned frame.
	 */
	public final boolean contains(RectF rect)
	{
		// A rectangle is convex, so if all four corners of rect are inside, the whole box is
		// inside. The && stops at the first corner that lies outside.
		return contains(rect.left, rect.top) && contains(rect.right, rect.top)
				&& contains(rect.right, rect.bottom) && contains(rect.left, rect.bottom);
	}

	private boolean contains(float x, float y)
	{
		double radians = Math.toRadians(angle);
		float cos = (float) Math.cos(radians);
		float sin = (float) Math.sin(radians);
		float dx = x - center.x;
		float dy = y - center.y;
		// Turned back into the frame's own axes, the test is a plain box test.
		float localX = dx * cos + dy * sin;
		float localY = -dx * sin + dy * cos;
		// At 90°, the point (1,-2) gives localX = 1·0 + (-2)·1 = -2 and localY = -1·1 + (-2)·0 =
		// -1, which is the frame's own top-left corner; it passes because |-2| ≤ 2 + 0.01.
		return Math.abs(localX) <= width / 2.0f + TOLERANCE && Math.abs(localY) <= height / 2.0f + TOLERANCE;
	}

	@Override
	public final String toString()
	{
		return String.format("center:%s angle:%s size:%sx%s", center, angle, width, height);
	}
}
