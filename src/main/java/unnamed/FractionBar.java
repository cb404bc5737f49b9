/*
 * Stacks the first child over the second, each centred in a bitmap as wide as the wider child plus
 * SPACING on each side. A LINE_WIDTH-tall band separates them, and the bar is drawn at that band's
 * top edge.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Numerator over denominator, separated by a horizontal bar.
 */
public final class FractionBar extends BitmapRenderer {

    public FractionBar(CharSequence s) {
        super(s);
    }

    @Override
    public final Bitmap renderBitmap(Paint p, boolean computeSize) {
        Bitmap top = ((BitmapRenderer)firstChild).render(p, computeSize);
        Bitmap bottom = ((BitmapRenderer)firstChild.getNextSibling()).render(p, computeSize);

        Bitmap out = Bitmap.createBitmap(Math.max(top.getWidth(), bottom.getWidth()) + 2* SPACING,
                top.getHeight() + bottom.getHeight() + LINE_WIDTH, Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(out);
        c.drawBitmap(top, (out.getWidth()-top.getWidth())/2, 0, p);
        c.drawBitmap(bottom, (out.getWidth()-bottom.getWidth())/2, top.getHeight()+ LINE_WIDTH, p);
        // The baseline is the top edge of the denominator, so a 30 px numerator gives 30 +
        // LINE_WIDTH.
        baseline = top.getHeight() + LINE_WIDTH;
        c.drawLine(LINE_WIDTH, top.getHeight(), out.getWidth()- LINE_WIDTH,
                top.getHeight(), p);

        top.recycle();
        bottom.recycle();

        return  out;
    }
}
