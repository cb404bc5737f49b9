/*
 * Touch listener for an auto-scrolling banner pager. It pauses auto-scroll while a finger is down,
 * resumes it on release or cancel, and marks a drag once the finger moves past the system touch
 * slop from where it went down. It never consumes an event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.jalsania.obnotix.banner.AutoScrollViewPager;

public final class BannerTouchListener implements View.OnTouchListener {
    private AutoScrollViewPager pager;

    public BannerTouchListener(AutoScrollViewPager autoScrollViewPager) {
        this.pager = autoScrollViewPager;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        // Codes follow MotionEvent: 0 is down, 1 up, 2 move and 3 cancel. Every event other than
        // up and cancel removes the pending scroll task.
        switch (ev.getActionMasked()) {
            default:
                this.pager.removeCallbacks(this.pager.scrollTask);
                this.pager.touching = true;
                break;
            case 1:
            case 3:
                this.pager.touching = false;
                AutoScrollViewPager.scheduleScroll(this.pager);
                break;
        }
        try {
            switch (ev.getActionMasked()) {
                case 0:
                    this.pager.downX = ev.getX();
                    this.pager.downY = ev.getY();
                    this.pager.dragging = false;
                    break;
                case 1:
                    this.pager.dragging = false;
                    return false;
                case 2:
                    break;
                default:
                    return false;
            }
            this.pager.touching = false;
            float touchSlop = (float) ViewConfiguration.get(this.pager.getContext()).getScaledTouchSlop();
            // Example: with a slop of 16 pixels, a move of 20 pixels along either axis from the
            // down point sets dragging.
            if (Math.abs(this.pager.downX - ev.getX()) > touchSlop || Math.abs(this.pager.downY - ev.getY()) > touchSlop) {
                this.pager.dragging = true;
            }
        } catch (Exception e) {
            // ignored, the touch is never consumed
        }
        return false;
    }
}
