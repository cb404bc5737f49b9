/*
 * Lays two children side by side on a shared baseline, with a gap as wide as a comma in which a
 * comma is drawn. The children's bitmaps are freed once copied into the result.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public final class CommaSeparated extends BitmapRenderer {

	public CommaSeparated(CharSequence s) {
		
		super(s);
	}
	
	@Override
	public final Bitmap renderBitmap(Paint p, boolean computeSize) {
		
		Bitmap lhsBitmap = ((BitmapRenderer)firstChild).render(p, computeSize);
		Bitmap rhsBitmap = ((BitmapRenderer)firstChild.getNextSibling()).render(p, computeSize);

		int lhs = ((BitmapRenderer)firstChild).getBaseline();
		int rhs = ((BitmapRenderer)firstChild.getNextSibling()).getBaseline();
		// The height is the tallest part above the baseline plus the tallest part below it:
		// baselines 10 and 14 with heights 20 and 18 give 14 + max(10, 4) = 24.
		int topHeight = Math.max(lhs, rhs) + Math.max(
				lhsBitmap.getHeight() - lhs,
				rhsBitmap.getHeight() - rhs
		);

		// need to draw a comma in between
		float spaceWidth = p.measureText(",");

		Bitmap child = Bitmap.createBitmap(
				(int) (lhsBitmap.getWidth() + rhsBitmap.getWidth() + spaceWidth),
				topHeight,
				Bitmap.Config.ARGB_4444
		);
		
		Canvas c = new Canvas(child);

 		baseline = lhs > rhs ? lhs : rhs;

		// draw children
		c.drawBitmap(lhsBitmap, 0, baseline - lhs, p);
		c.drawBitmap(rhsBitmap, lhsBitmap.getWidth() + spaceWidth, baseline - rhs, p);
		// The comma's x is the middle of the gap, and it sits LINE_WIDTH above the bottom edge
		// rather than on the baseline.
		c.drawText(",", lhsBitmap.getWidth() + spaceWidth * .5f, child.getHeight() - LINE_WIDTH, p);
		
		// Both child bitmaps are recycled here, so they must not be used after this method
		// returns.
		lhsBitmap.recycle();
		rhsBitmap.recycle();
		
		return child;
	}
}
