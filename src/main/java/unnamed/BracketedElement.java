/*
 * Wraps the first child in brackets. The child is first padded vertically so that it is symmetric
 * about its baseline. An arc bitmap is built from the padded image and drawn on the left, and the
 * mirrored copy is drawn on the right. The composite's baseline is its vertical midpoint, and each
 * intermediate bitmap is recycled once it has been drawn.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Paint;

public final class BracketedElement extends BitmapRenderer {

    public BracketedElement(CharSequence s) {
        super(s);
    }

    @Override
    public final Bitmap renderBitmap(Paint paint, boolean measureOnly) {

        Bitmap original = ((BitmapRenderer) firstChild).render(paint, measureOnly);

        // This is twice the larger of the above-baseline and below-baseline extents. For example,
        // a child 30 tall with baseline 20 gives 2 * max(20, 10) = 40.
        int maxHeight = 2 * Math.max(((BitmapRenderer) firstChild).getBaseline(),
                original.getHeight() - ((BitmapRenderer) firstChild).getBaseline());
        Bitmap resizedOriginal = Bitmap.createBitmap(original.getWidth(), maxHeight, Config.ARGB_4444);

        float top = 0;
        // When the upper part is larger, the child stays at the top. Otherwise it is pushed down
        // until its lower edge meets the bottom. For example, height 30 and baseline 10 give
        // maxHeight 40 and top 10, which puts the baseline at row 20.
        if (((BitmapRenderer) firstChild).getBaseline() > original.getHeight()
                - ((BitmapRenderer) firstChild).getBaseline()) {
            top = 0;
        } else {
            top = maxHeight - original.getHeight();
        }

        Canvas canvas = new Canvas(resizedOriginal);
        canvas.drawBitmap(original, 0, top, paint);
        original.recycle();

        Bitmap bracketElementLeft = CommonUtils.createArcBitmap(resizedOriginal, TOP_MARGIN, LINE_WIDTH, paint);

        Bitmap bracketElementRight = DensityUtils.mirror(bracketElementLeft);

        Bitmap result = Bitmap.createBitmap(bracketElementLeft.getWidth() * 2 + resizedOriginal.getWidth(),
                Math.max(bracketElementLeft.getHeight(), resizedOriginal.getHeight()), Config.ARGB_4444);
        canvas = new Canvas(result);

        // The padded child is drawn at y 0 and the brackets are centred vertically. The midpoint
        // therefore matches the child's baseline when the padded image is the taller piece.
        baseline = result.getHeight() / 2;
        canvas.drawBitmap(bracketElementLeft, 0, (result.getHeight() - bracketElementLeft.getHeight()) / 2, paint);

        canvas.drawBitmap(resizedOriginal, bracketElementLeft.getWidth(), 0, paint);

        canvas.drawBitmap(bracketElementRight, bracketElementLeft.getWidth() +
                resizedOriginal.getWidth(), (result.getHeight() - bracketElementRight.getHeight())
                / 2, paint);
        resizedOriginal.recycle();

        bracketElementLeft.recycle();
        bracketElementRight.recycle();
        return result;
    }

}
