/*
 * Treats the first child as the index, scaled to 80%, and the second as the radicand. The hook's
 * size grows with the radicand's height, and the hook, the rising stroke and the overbar are drawn
 * as four line segments. The radicand is bottom-right aligned and the index top-right aligned over
 * the hook. The baseline follows the radicand's baseline.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * Radical sign with a scaled-down index drawn above its hook.
 */
public final class SquareRoot extends BitmapRenderer {

    public SquareRoot(CharSequence s) {
        super(s);
    }

    @Override
    public final Bitmap renderBitmap(Paint p, boolean computeSize) {

        // MARGIN is the gap between the overbar and the radicand's top edge.
        float MARGIN = LINE_WIDTH * 3; //number of pixels representing how much higher the line is vertically
        
        Bitmap child = ((BitmapRenderer)firstChild).render(p, computeSize);

        Matrix matrix = new Matrix();
        matrix.postScale(.8f, .8f);
        child = Bitmap.createBitmap(child, 0, 0, child.getWidth(), child.getHeight(), matrix, true);
        
        Bitmap radicand = ((BitmapRenderer)firstChild.getNextSibling()).render(p, computeSize);
        
        float dynamicWidthMultiplier = 1;

        // The multiplier is 1 below 28 px and 2 above 56 px; in between, integer division gives 1
        // for 28 to 55 and 2 for 56, so a 40 px radicand gets 1.
        if (radicand.getHeight() < 28) {
            dynamicWidthMultiplier = 1;
        } else if (radicand.getHeight() > 56) {
            dynamicWidthMultiplier = 2;
        } else {
            dynamicWidthMultiplier = radicand.getHeight() / 28;
        }

        float hookLengthX = 8 * dynamicWidthMultiplier;
        float hookLengthY = 3 * dynamicWidthMultiplier;
        float hookHeight = 8 * dynamicWidthMultiplier;
        float hookBottomX = 3 * dynamicWidthMultiplier;
        float hookBottomY = 3 * dynamicWidthMultiplier;

        // The area left of the radicand is at least the hook's horizontal extent, 3 + 3 + 8 = 14
        // px at multiplier 1, or the index width if that is wider.
        int topWidth = (int) (Math.max(child.getWidth(), hookBottomX + hookBottomY + hookLengthX));

        // The height is the index height, or LINE_WIDTH + MARGIN when the index is not taller than
        // MARGIN, plus the radicand height, so the overbar's y is never negative.
        Bitmap out = Bitmap.createBitmap(
                topWidth + radicand.getWidth(),
                (int) (((child.getHeight() > MARGIN) ? child.getHeight() : LINE_WIDTH + MARGIN) + radicand.getHeight()),
                Bitmap.Config.ARGB_4444
        );

        // The overbar's y is MARGIN above the radicand's top edge.
        int top = (int) (out.getHeight() - (MARGIN + radicand.getHeight()));

        Canvas c = new Canvas(out);
        c.drawBitmap(radicand, out.getWidth() - radicand.getWidth(), out.getHeight() - radicand.getHeight(), p);
        c.drawBitmap(child, topWidth - child.getWidth(), 0, p);
        // Consecutive point pairs give four segments: a short tick rising to the hook's peak, a
        // down-stroke to the bottom, a long stroke up to the overbar's start at topWidth, and the
        // overbar out to the right edge.
        float pts[] = new float[] {
                topWidth - hookLengthX - hookBottomY - hookBottomX, out.getHeight()-LINE_WIDTH - (hookHeight - hookLengthY),
                topWidth - hookLengthX - hookBottomY, out.getHeight()-LINE_WIDTH - hookHeight,
                topWidth - hookLengthX - hookBottomY, out.getHeight()-LINE_WIDTH - hookHeight,
                topWidth - hookLengthX, out.getHeight()-LINE_WIDTH,
                topWidth - hookLengthX, out.getHeight()-LINE_WIDTH,
                topWidth, top,
                topWidth, top,
                out.getWidth(), top
            }; 
        c.drawLines(pts, p);
       
        // The radicand is bottom-aligned, so its baseline offset is measured up from the bottom of
        // the result.
        baseline = out.getHeight()
                - (
                radicand.getHeight()
                        - ((BitmapRenderer) firstChild.getNextSibling()).getBaseline()
        );
        
        child.recycle();
        radicand.recycle();

        return out;
        
    }    
}
