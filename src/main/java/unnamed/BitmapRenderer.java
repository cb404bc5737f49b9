/*
 * Base for renderers that combine their children's bitmaps into one: subclasses implement
 * renderBitmap, read their children through firstChild and getNextSibling, and set baseline for
 * the parent to align on.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;

public abstract class BitmapRenderer extends TreeNode<CharSequence>
{
	public final static int TOP_MARGIN = AppUtils.dpToPx(17);
	public final static int LINE_WIDTH = AppUtils.dpToPx(1);
	protected static final int SPACING = AppUtils.dpToPx(7);
	protected int baseline = 0;
	public final int getBaseline()
	{
		return baseline;
	}

	public BitmapRenderer(CharSequence source)
	{
		super(source);
	}

	@Override
	public final void addChild(TreeNode<CharSequence> child)
	{
		// A null child becomes a BlankElement, and any other child that isn't a BitmapRenderer is
		// dropped, which lets subclasses cast their children.
		if (child == null) child = new BlankElement();
		else if (!(child instanceof BitmapRenderer)) return;
		super.addChild(child);
	}

	protected abstract Bitmap renderBitmap(Paint paint, boolean reverse);

	public final Bitmap render(Paint paint, boolean rolled)
	{
		// Rolled renders in red and otherwise in black; the flag is passed down so children use
		// the same colour, and the paint's own colour is restored afterwards.
		int old = paint.getColor();
		if (rolled) paint.setColor(Color.RED);
		else paint.setColor(Color.BLACK);
		Bitmap c = renderBitmap(paint, rolled);
		paint.setColor(old);
		return c;
	}

	public final Bitmap renderDefault(Paint paint)
	{
		return render(paint, false);
	}
}
