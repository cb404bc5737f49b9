/*
 * Places its first child on the left and, to its right, its third child above its second, both
 * shrunk to 80% by one matrix. The first child is centred vertically against that stack, and the
 * baseline follows the first child.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public final class StackedScaledRenderer extends BitmapRenderer {
    public StackedScaledRenderer(CharSequence source) {
        super(source);
    }

    @Override
    public final Bitmap renderBitmap(Paint paint, boolean reverse) {
        Bitmap a1 = ((BitmapRenderer) firstChild).render(paint, reverse);
        Bitmap a2 = ((BitmapRenderer) firstChild.getNextSibling()).render(paint, reverse);
        Bitmap a3 = ((BitmapRenderer) firstChild.getNextSibling().getNextSibling()).render(paint, reverse);
        Matrix matrix = new Matrix();
        matrix.postScale(0.8f, 0.8f);
        // At 0.8 a child 50 pixels tall becomes 40.
        Bitmap b2 = Bitmap.createBitmap(a2, 0, 0, a2.getWidth(), a2.getHeight(), matrix, true);
        Bitmap b3 = Bitmap.createBitmap(a3, 0, 0, a3.getWidth(), a3.getHeight(), matrix, true);
        // Draw on it.
        Bitmap b = Bitmap.createBitmap(a1.getWidth() + Math.max(b3.getWidth(), b2.getWidth()),
                Math.max(b2.getHeight() + b3.getHeight(), a1.getHeight()), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(b);
        // The height is the larger of the stack and the first child, so the first child's top is
        // half the difference: a stack of 60 and a child of 40 gives 10.
        canvas.drawBitmap(a1, 0, (b.getHeight() - a1.getHeight()) / 2, paint);
        // The third child goes at the top right and the second at the bottom right, so any spare
        // height opens up between them.
        canvas.drawBitmap(b3, a1.getWidth(), 0, paint);
        canvas.drawBitmap(b2, a1.getWidth(), b.getHeight() - b2.getHeight(), paint);
        // The first child's own baseline is shifted by that same offset, which gives 10 + its
        // baseline in the example.
        baseline = (b.getHeight() - a1.getHeight()) / 2 + ((BitmapRenderer) firstChild).getBaseline();
        // Recycle the bitmap as no longer needed.
        b3.recycle();
        b2.recycle();
        a1.recycle();
        return b;
    }
}
