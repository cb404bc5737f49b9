/*
 * Holds one text string with a size computed by measure, then draws it with a colour and size
 * chosen from the style flags. measure sets text and fontSize, so it must run before draw. Flag 2
 * or 4 scales the box to 80% and moves center near the top or the bottom; draw restores the
 * Paint's colour, and its text size to fontSize.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.apache.commons.lang3.StringEscapeUtils;

public final class TextSegment extends RenderElement {

    private static final int padding = AppUtils.dpToPx(3);

    private String text = null;
    private int fontSize = 0;
    private FontStyle colorSpec;

    public TextSegment(int style, FontStyle color) {
        super(style);
        colorSpec = color;
    }

    public TextSegment(int style) {
        this(style, null);
    }

    public final void measure(final String t, final int fontsize, Paint p) {
        this.text = StringEscapeUtils.unescapeHtml4(t);
        this.fontSize = fontsize;
        // For fontsize 40 and padding 6 px, the height is 52. Flag 2 or 4 makes it 41, because the
        // int compound multiply truncates 41.6, and center becomes 6 or 35.
        height = 2 * padding + fontsize;
        // skip padding; just compute width of text
        width = (int)(p.measureText(text));
        if (this.hasFlag(2)) {
            width *= 0.8f;
            height *= 0.8f;
            center *= 0.8f;
            center = TextSegment.padding;
        } else if (this.hasFlag(4)) {
            width *= 0.8f;
            height *= 0.8f;
            center *= 0.8f;
            center = height - TextSegment.padding;
        } else {
            center = height/2;
        }
    }

    public final String getText() {
        return text;
    }

    @Override
    public final int getCenter() { return center; }

    @Override
    public final void draw(Canvas c, int left, int top, Paint p) {
        int previousColor = p.getColor();
        // Flag 1 takes priority and paints the text red; otherwise colorSpec's colour is used when
        // one is given.
        if (this.hasFlag(1)) {
            p.setColor(Color.RED);
        } else if (colorSpec != null) {
            p.setColor(colorSpec.color);
        }
        if (this.hasFlag(6)) {
            p.setTextSize(0.8f * fontSize);
        }
        // The x is the box's horizontal middle, and the y sits fontSize/4 above the bottom
        // padding.
        c.drawText(text,
                left+getWidth()/2,
                top+height-TextSegment.padding - fontSize/4,
                p);
        // The text size is reset to fontSize, not to whatever size the Paint had before.
        if (this.hasFlag(6)) {
            p.setTextSize(fontSize);
        }
        p.setColor(previousColor);
    }
}
