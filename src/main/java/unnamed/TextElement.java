/*
 * Renders the plain text of a formula as its own bitmap, as wide as the measured text and
 * TOP_MARGIN high, and records where its vertical middle lies so it can be aligned with its
 * neighbours.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Leaf of a formula tree: draws its text (digits, letters, plain signs) on one line, sized like
 * SymbolElement so text and symbols line up.
 */
public final class TextElement extends BitmapRenderer {

    public TextElement(CharSequence text) {
        super(text);
    }

    @Override
    public final Bitmap renderBitmap(Paint paint, boolean measureOnly) {
        String text = value == null ? "" : value.toString();
        // The bitmap is at least one pixel wide, so an empty text still yields a valid bitmap.
        Bitmap result = Bitmap.createBitmap(Math.max(1, (int) paint.measureText(text)), TOP_MARGIN,
                Config.ARGB_4444);
        Canvas canvas = new Canvas(result);
        // Drawn at the horizontal center (the formula paint uses centered alignment), with the
        // text base at three quarters of the height.
        canvas.drawText(text, result.getWidth() / 2, (result.getHeight() * 3) / 4, paint);
        // The baseline is set to half the height: for a bitmap 40 pixels high, the text is drawn
        // at y 30 and the baseline is recorded as 20.
        this.baseline = result.getHeight() / 2;
        return result;
    }
}
