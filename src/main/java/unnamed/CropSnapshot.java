/*
 * Groups the crop frame's point holder with its crop and image rectangles.
 */
package unnamed;

import android.graphics.RectF;

public final class CropSnapshot
{
	public CropPointHolder frame;
	public RectF cropRect;
	public RectF imageRect;

	public CropSnapshot(CropPointHolder frame, RectF cropRect, RectF imageRect)
	{
		this.frame = frame;
		this.cropRect = cropRect;
		this.imageRect = imageRect;
	}

	/**
	 * Only the references are copied, so the new snapshot shares its frame and rectangles with the
	 * source.
	 */
	public CropSnapshot(CropSnapshot snapshot)
	{
		this(snapshot.frame, snapshot.cropRect, snapshot.imageRect);
	}

	/**
	 * Returns a new Point2 built from the frame's top-left coordinates.
	 */
	public final Point2 getTopLeft()
	{
		return new Point2(frame.topLeft.x, frame.topLeft.y);
	}
}
