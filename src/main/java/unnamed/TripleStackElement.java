/*
 * Composes three children. The first two are rendered and scaled to 80%: the second goes at the
 * top and the first at the bottom, each centred in a column as wide as the wider of the two. The
 * third child is drawn unscaled to the right of that column, between them. A four-segment outline
 * is drawn between the top and bottom items, and the baseline follows the third child's baseline.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public final class TripleStackElement extends BitmapRenderer {

    public TripleStackElement(CharSequence cs) {
        super(cs);
    }

    @Override
    public final Bitmap renderBitmap(Paint paint, boolean measureOnly) {
        Bitmap first = ((BitmapRenderer) firstChild).renderDefault(paint);
        Bitmap second = ((BitmapRenderer) firstChild.getNextSibling()).renderDefault(paint);
        Bitmap third = ((BitmapRenderer) firstChild.getNextSibling().getNextSibling()).renderDefault
                (paint);
        Matrix matrix = new Matrix();
        matrix.postScale(0.8f, 0.8f);
        Bitmap bmpA = Bitmap.createBitmap(second, 0, 0, second.getWidth(),
                second.getHeight(), matrix, true);
        Bitmap bmpB = Bitmap.createBitmap(first, 0, 0, first.getWidth(),
                first.getHeight(), matrix, true);
        // The height stacks the two scaled children and the third child, plus LINE_WIDTH. For
        // example, scaled heights 16 and 12 with a third child 30 tall and LINE_WIDTH 2 give 60.
        // The width is the third child's width plus the column width plus LINE_WIDTH.
        int totalHeight = third.getHeight() + bmpA.getHeight() + bmpB.getHeight() +
                LINE_WIDTH;
        int width = third.getWidth() + Math.max(bmpA.getWidth(), bmpB.getWidth()) +
                LINE_WIDTH;
        float totalWidth = Math.max(bmpA.getWidth(), bmpB.getWidth());
        Bitmap result = Bitmap.createBitmap(width, totalHeight, Config.ARGB_4444);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bmpA, (totalWidth - bmpA.getWidth()) / 2, 0, paint);
        // Aligned to the bottom edge of the bitmap.
        canvas.drawBitmap(bmpB, (totalWidth - bmpB.getWidth()) / 2, totalHeight - bmpB.getHeight(), paint);
        // The third child sits at x = column width + LINE_WIDTH and y = just below the top item
        // plus LINE_WIDTH. The baseline below adds this same y offset.
        canvas.drawBitmap(third, totalWidth + LINE_WIDTH, bmpA.getHeight() + LINE_WIDTH, paint);
        // drawLines reads four floats per segment. The segments are: the top edge from right to
        // left, a diagonal down to the column centre at the third child's mid-height, a diagonal
        // back to the left, then the bottom edge going right.
        canvas.drawLines(new float[] {
                totalWidth - LINE_WIDTH,
                bmpA.getHeight(),
                LINE_WIDTH,
                bmpA.getHeight(),
                LINE_WIDTH,
                bmpA.getHeight(),
                totalWidth / 2.0f,
                bmpA.getHeight() + third.getHeight() / 2,
                totalWidth / 2.0f,
                bmpA.getHeight() + third.getHeight() / 2,
                LINE_WIDTH,
                bmpA.getHeight() + third.getHeight(),
                LINE_WIDTH,
                bmpA.getHeight() + third.getHeight(),
                totalWidth - LINE_WIDTH,
                bmpA.getHeight() + third.getHeight()
        }, paint);
        baseline = bmpA.getHeight() + LINE_WIDTH + ((BitmapRenderer) firstChild.getNextSibling()
                .getNextSibling()).getBaseline();
        bmpA.recycle();
        bmpB.recycle();
        third.recycle();
        return result;
    }

}
