/*
 * Holds the result of one crop as final values: the box's position and size, the outer size of the
 * turned bitmap the box lies in, and the two angles. toString prints all eight values.
 */
package unnamed;

import com.jalsania.obnotix.customcamera.PicCutView;

/**
 * The crop box in pixels of the bitmap turned by the slant correction: x, y, width and height lie
 * inside a box of scaleX by scaleY (the turned bitmap's outer size). lineWeight carries the
 * picture's display rotation and cornerSize the slant correction, both in degrees.
 */
public final class CropResult
{
	public final int x;
	public final int y;
	public final int width;
	public final int height;
	public final int scaleX;
	public final int scaleY;
	/**
	 * lineWeight is a float while cornerSize is an int, so the slant correction is carried in
	 * whole degrees only.
	 */
	public final float lineWeight;
	public final int cornerSize;

	public CropResult(PicCutView view, int x, int y, int width, int height, int scaleX, int scaleY, float lineWeight, int cornerSize)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		this.lineWeight = lineWeight;
		this.cornerSize = cornerSize;
	}

	@Override
	public final String toString()
	{
		return String.format("x:%s y:%s w:%s h:%s in %sx%s rotation:%s slant:%s", x, y, width, height, scaleX, scaleY, lineWeight, cornerSize);
	}
}
