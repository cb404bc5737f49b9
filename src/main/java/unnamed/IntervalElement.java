/*
 * Draws an interval. The first child is placed between a left and a right bracket character chosen
 * by bracketType, with TOP_MARGIN of room on each side. The child's baseline is reused unchanged
 * because the content is never moved vertically.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Paint;

public final class IntervalElement extends BitmapRenderer {

    /**
     * Selects the bracket pair: 1 gives (], 2 gives [], 3 gives () and 4 gives [). Until
     * setBracketType is called, the starting value 3 gives ().
     */
    private int bracketType = 3;

    public IntervalElement(CharSequence cs) {
        super(cs);
    }

    public final void setBracketType(int bracketType) {
        this.bracketType = bracketType;
    }

    @Override
    public final Bitmap renderBitmap(Paint paint, boolean measureOnly) {
        String leftBracket = null, rightBracket = null;
        switch (bracketType) {
        case 1:
            leftBracket = "(";
            rightBracket = "]";
            break;
        case 2:
            leftBracket = "[";
            rightBracket = "]";
            break;
        case 3:
            leftBracket = "(";
            rightBracket = ")";
            break;
        case 4:
            leftBracket = "[";
            rightBracket = ")";
            break;
        default:
            Logger.d("区间类型出错!");
            break;
        }

        Bitmap content = ((BitmapRenderer) firstChild).render(paint, measureOnly);
        Bitmap result = Bitmap.createBitmap(
                (int)(content.getWidth() + 1.0f * TOP_MARGIN * 2), content.getHeight(),
                Config.ARGB_4444);
        Canvas canvas = new Canvas(result);
        // Each bracket is drawn half a margin in from its edge, at the middle of its
        // TOP_MARGIN-wide strip. Vertically it sits at half of the result height plus TOP_MARGIN.
        canvas.drawText(leftBracket, 1.0f * TOP_MARGIN / 2,
                (result.getHeight()+TOP_MARGIN) / 2, paint);

        canvas.drawText(rightBracket, result.getWidth() - 1.0f * TOP_MARGIN / 2,
                (result.getHeight()+TOP_MARGIN) / 2, paint);
        canvas.drawBitmap(content, 1.0f * TOP_MARGIN, 0, paint);
        baseline = ((BitmapRenderer) firstChild).baseline;
        content.recycle();
        return result;
    }
}
