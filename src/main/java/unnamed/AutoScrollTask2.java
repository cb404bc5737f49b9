/*
 * Performs one auto-scroll step for a banner pager: it moves to the next page with animation and
 * schedules itself again, and it stops while the user is touching the pager or when the pager
 * holds only one page.
 */
package unnamed;

import com.jalsania.obnotix.banner.AutoScrollViewPager;

public final class AutoScrollTask2 implements Runnable {
    private AutoScrollViewPager pager;

    public AutoScrollTask2(AutoScrollViewPager autoScrollViewPager) {
        this.pager = autoScrollViewPager;
    }

    @Override
    public void run() {
        if (!this.pager.touching && this.pager.views.size() > 1) {
            this.pager.viewPager.setCurrentItem((this.pager.viewPager).getCurrentItem() + 1 , true);
            AutoScrollViewPager.scheduleScroll(this.pager);
        }
    }
}
