/*
 * Zero-width element for a line break; RichTextParser.layout ends the line right after it. Its
 * height is the text size plus 5 dp, converted to pixels, above and below.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 对应换行符
 */
public final class LineBreakElement extends RenderElement {

    private static final int padding = AppUtils.dpToPx(5);

    public LineBreakElement(int flags, int textSize) {
        super(flags);
        height = padding * 2 + textSize;
        center = height / 2;
        width = 0;
    }

    @Override
    public final void draw(Canvas canvas, int x, int y, Paint mTextPaint) {
    }
}
