/*
 * A Scroller for page flips that runs vertical scrolls of 250 ms and remembers which
 * SwipeDirection2 started them. isScrollComplete reports the end of each started scroll only once,
 * through the scrolling flag.
 */
package unnamed;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public final class PageScroller extends Scroller {
    private boolean scrolling;
    private int duration = 250;
    private SwipeDirection2 transition;

    private PageScroller(Context context, Interpolator interpolator) {
        super(context, null);
    }

    public PageScroller(Context context) {
        this(context, null);
    }

    public final void startTransition(int startX, int startY, int startX2, int startY2, SwipeDirection2 transition2) {
        // Only startY and startY2 are used. x stays 0, and startY2 is taken as a distance, so 100
        // and 800 scroll from 100 to 900.
        startScroll(0, startY, 0, startY2);
        this.transition = transition2;
    }

    @Override
    public final void startScroll(int startX, int startY, int dx, int dy) {
        startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public final void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, duration);
        this.scrolling = true;
    }

    public final boolean isScrollComplete() {
        // With no scroll started, this stays false even when isFinished is true.
        if (!this.scrolling) {
            return false;
        }
        boolean finished = isFinished();
        if (finished) {
            this.scrolling = false;
        }
        return finished;
    }

    public final SwipeDirection2 getTransition() {
        return this.transition;
    }
}
