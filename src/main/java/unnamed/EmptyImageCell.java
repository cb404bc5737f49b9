/*
 * A zero-width, zero-height element with centre 0 whose draw does nothing.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

public final class EmptyImageCell extends RenderElement {

    public EmptyImageCell() {
        super(0);
        this.height = 0;
        this.width = 0;
        this.center = 0;
    }

    @Override
    public void draw(Canvas canvas, int x, int y, Paint paint) {
    }

}
