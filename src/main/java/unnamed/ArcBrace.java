/*
 * Draws an open-topped U bracket as tall as the third child. The second child goes above the
 * bracket and the first child below it, both scaled to 80%, and the third child sits at full size
 * to its right. The three children are read in sibling order from firstChild. The bracket is
 * painted into its own bitmap first, then composited with the children, and baseline follows the
 * third child shifted down by the piece above.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

public final class ArcBrace extends BitmapRenderer {

	public ArcBrace(CharSequence s) {
		
		super(s);
	}
	
	@Override
	protected final Bitmap renderBitmap(Paint p, boolean computeSize) {
		
		Bitmap child = ((BitmapRenderer) firstChild).render(p, computeSize);
		Bitmap over = ((BitmapRenderer) firstChild.getNextSibling()).render(p, computeSize);

		Matrix matrix = new Matrix();
        matrix.postScale(0.8f, 0.8f);
        over = Bitmap.createBitmap(over, 0, 0, over.getWidth(), over.getHeight(), matrix, true);
        child = Bitmap.createBitmap(child, 0, 0, child.getWidth(), child.getHeight(), matrix, true);

        Bitmap under = ((BitmapRenderer) firstChild.getNextSibling().getNextSibling()).render(p, computeSize);

    	// The bottom band is a fifth of the third child's height: for a 50 px child, margin is 10
    	// and the bracket bitmap is 60 px tall.
    	int margin = under.getHeight() / 5;

		Bitmap arc = Bitmap.createBitmap(
				Math.max(
					Math.max(over.getWidth(), child.getWidth()),
					TOP_MARGIN
				),
				under.getHeight() + margin,
				Bitmap.Config.ARGB_4444
		);

		Canvas c = new Canvas(arc);

	 // left vertical line
		c.drawLine(
			LINE_WIDTH,
			LINE_WIDTH,
			LINE_WIDTH,
			under.getHeight(),
			p
		);

	// right vertical line
		c.drawLine(
			arc.getWidth() - LINE_WIDTH,
			LINE_WIDTH,
			arc.getWidth() - LINE_WIDTH,
			under.getHeight(),
			p
		);


		// The oval fills the bottom 2*margin band, and sweeping 0 to 180 degrees draws only its
		// lower half; that half starts at the oval's vertical center, y 50 in the 60 px example,
		// where the side lines end.
		RectF oval = new RectF(
			LINE_WIDTH,
			arc.getHeight() - margin * 2 + LINE_WIDTH,
			arc.getWidth() - LINE_WIDTH,
			arc.getHeight() - LINE_WIDTH
			);

		// The Paint may be set to fill, so stroke is forced for the arc and the old style restored
		// for the later draws.
		Paint.Style tempStyle = p.getStyle();
		p.setStyle(Paint.Style.STROKE);
		c.drawArc(oval, 0, 180, false, p);
		p.setStyle(tempStyle);

		Bitmap concat = Bitmap.createBitmap(
				arc.getWidth() + under.getWidth(),
				over.getHeight() + child.getHeight() + arc.getHeight(),
				Bitmap.Config.ARGB_4444
		);

		c = new Canvas(concat);

		c.drawBitmap(over, (arc.getWidth() - over.getWidth()) / 2, 0, p);
		c.drawBitmap(arc, 0, over.getHeight(), p);
		c.drawBitmap(
			child,
			(arc.getWidth() - child.getWidth()) / 2,
			over.getHeight() + arc.getHeight(),
			p
		);
		// The third child is placed right of the bracket, with its top level with the bracket's
		// top.
		c.drawBitmap(under, arc.getWidth(), over.getHeight(), p);

		baseline = over.getHeight()
				+ ((BitmapRenderer) firstChild.getNextSibling().getNextSibling()).getBaseline();
		
		return concat;
	}
	
}
