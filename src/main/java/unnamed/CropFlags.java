/*
 * Records, as a bitmask, which edges of the crop frame a touch is currently moving.
 */
package unnamed;

// 边角标识
public final class CropFlags
{
	/**
	 * The bits are 1 for left, 2 for right, 4 for top and 8 for bottom. A value of 5 means left
	 * plus top, which is the top-left corner.
	 */
	int flags = 0;

	public boolean hasLeft()
	{
		return (flags & 1) != 0;
	}

	public boolean hasTop()
	{
		return (flags & 4) != 0;
	}

	public boolean hasRight()
	{
		return (flags & 2) != 0;
	}

	public boolean hasBottom()
	{
		return (flags & 8) != 0;
	}

	@Override
	public String toString()
	{
		return String.format("hasLeft:%s hasTop:%s hasRight:%s hasBottom:%s", hasLeft(), hasTop(), hasRight(), hasBottom());
	}
}
