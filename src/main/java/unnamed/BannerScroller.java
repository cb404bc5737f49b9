/*
 * Scroller for a banner pager whose five-argument startScroll replaces the requested duration with
 * its own, 500 milliseconds unless setDuration changes it; the four-argument form keeps Scroller's
 * default duration. The pager argument is not used.
 */
package unnamed;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.jalsania.obnotix.banner.BannerDSViewPager;

public final class BannerScroller extends Scroller {
    private int duration;

    public BannerScroller(BannerDSViewPager bannerDSViewPager, Context context, Interpolator interpolator) {
        super(context, interpolator);
        this.duration = 500;
    }

    public void startScroll(int n3, int n2, int n4, int n5) {
        super.startScroll(n3, n2, n4, n5);
    }

    public void startScroll(int n, int n2, int n3, int n4, int n5) {
        super.startScroll(n, n2, n3, n4, this.duration);
    }

    public void setDuration(int n) {
        this.duration = n;
    }
}
