package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

public final class VerticalStack extends BitmapRenderer {

    public final void setHighlighted(boolean highlighted) {
    }

    public VerticalStack(CharSequence t) {
        super(t);
    }

    @Override
    public final Bitmap renderBitmap(Paint p, boolean computeSize) {

        // List of all children elements.
        List<Bitmap> bitmaps = new ArrayList<>();

        // firstChild must be non-null; every sibling is rendered in order, one row each.
        bitmaps.add(((BitmapRenderer)firstChild).render(p, computeSize));
        TreeNode curr = firstChild.getNextSibling();
        while (curr != null) {
            bitmaps.add(((BitmapRenderer)curr).render(p, computeSize));
            curr = curr.getNextSibling();
        }

        // This determines the number of vertical pixels between each row.
        int SPACING = LINE_WIDTH * 4; //pixels between each row

        // Gaps appear only between rows, so n rows add n-1 gaps; e.g. three rows with LINE_WIDTH 2
        // add 2*8=16px.
        int totalHeight = SPACING * (bitmaps.size() - 1);
        int maxWidth = 0;
        for (int i = 0; i < bitmaps.size(); i++) {
            if (bitmaps.get(i).getWidth() > maxWidth) {
                maxWidth = bitmaps.get(i).getWidth();
            }
            totalHeight += bitmaps.get(i).getHeight();
        }

        // An empty stack is impossible here, but zero width or height from children would make
        // createBitmap fail.
        Bitmap result = Bitmap.createBitmap(maxWidth, totalHeight, Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(result);

        int currHeight = 0;
        for (int i = 0; i < bitmaps.size(); i++) {
            c.drawBitmap(bitmaps.get(i), 0, currHeight, p);
            currHeight += bitmaps.get(i).getHeight() + SPACING;
            // Each child bitmap is recycled right after being drawn, since it is no longer read.
            bitmaps.get(i).recycle();
        }

        // The baseline is set to the middle so that the stack appears centered from the horizontal.
        baseline = result.getHeight()/2 ;

        return result;
    }
}
