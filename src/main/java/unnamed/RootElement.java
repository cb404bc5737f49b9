/*
 * Combines two children. The first is drawn unscaled at the bottom left. The second is scaled to
 * 80% and drawn at y LINE_WIDTH*2, starting LINE_WIDTH*2 to the left of the first child's right
 * edge, so the two overlap slightly. The baseline is the first child's baseline, measured up from
 * the bottom of the result.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public final class RootElement extends BitmapRenderer {

    public RootElement(CharSequence s) {
        super(s);
    }

    @Override
    public final Bitmap renderBitmap(Paint paint, boolean measureOnly) {
        float topPadding = LINE_WIDTH * 2;
        Bitmap index = ((BitmapRenderer) firstChild).render(paint, measureOnly);
        Bitmap body = ((BitmapRenderer) firstChild.getNextSibling()).render(paint, measureOnly);
        Matrix matrix = new Matrix();
        matrix.postScale(0.8f, 0.8f);
        Bitmap resizedBody = Bitmap.createBitmap(body, 0, 0, body.getWidth(), body.getHeight(), matrix, true);
        // If the scaled second child is taller than topPadding, the height is its height plus the
        // first child's height minus topPadding. Otherwise it is the first child's height plus
        // topPadding.
        float maxHeight = resizedBody.getHeight() > topPadding ? resizedBody.getHeight()
                + index.getHeight() - topPadding : index.getHeight()
                + topPadding;
        Bitmap result = Bitmap.createBitmap(
                resizedBody.getWidth() + index.getWidth(), (int) maxHeight,
                Config.ARGB_4444);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(index, 0, result.getHeight() - index.getHeight(),
                paint);
        canvas.drawBitmap(resizedBody, index.getWidth() - LINE_WIDTH
                * 2, topPadding, paint);
        // The first child is bottom-aligned, so its depth below its own baseline is subtracted
        // from the full height.
        baseline = result.getHeight() -
                (index.getHeight() - ((BitmapRenderer) firstChild).getBaseline());
        resizedBody.recycle();
        index.recycle();
        return result;
    }

}
