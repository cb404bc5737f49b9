/*
 * Runnable that moves a banner pager to a fixed page, and skips the move when the index is
 * negative or not below the pager's current child count.
 */
package unnamed;

import com.jalsania.obnotix.banner.BannerDSViewPager;

public final class BannerScrollTask implements Runnable {
    private BannerDSViewPager pager1;
    private final int n;

    public BannerScrollTask(BannerDSViewPager bannerDSViewPager, int n) {
        pager1 = bannerDSViewPager;
        this.n = n;
    }

    @Override
    public void run() {
        if (this.n >= 0 && this.n < pager1.getChildCount()) {
            pager1.setCurrentItem(this.n);
        }
    }
}
