/*
 * Keeps an AutoScrollViewPager's page indicator, auto-scroll interval and height in step with the
 * selected page. Positions are reduced modulo pageCount, so a position past the number of configs
 * still maps to one; with pageCount 3, position 7 uses config 1.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.jalsania.obnotix.banner.AutoScrollViewPager;

public final class BannerPageChangeListener
    implements ViewPager.OnPageChangeListener
{
    private AutoScrollViewPager pager;

    public BannerPageChangeListener(AutoScrollViewPager paramAutoScrollViewPager)
    {
        this.pager = paramAutoScrollViewPager;
    }

    @Override
    public final void onPageScrollStateChanged(int paramInt)
    {
    }

    @Override
    public final void onPageScrolled(int paramInt1, float paramFloat, int paramInt2)
    {
    }

    @Override
    public final void onPageSelected(int paramInt)
    {
        // pageCount must be non-zero, or the modulo throws ArithmeticException.
        this.pager.pageIndicator.setPageIndex(paramInt % this.pager.pageCount);
        AutoScrollViewPager.setIntervalMs(this.pager, this.pager.configs.get(paramInt % this.pager.pageCount).duration);
        // The height is changed by editing the existing LayoutParams and assigning them back,
        // which makes the pager request a new layout.
        ViewGroup.LayoutParams localLayoutParams = this.pager.getLayoutParams();
        localLayoutParams.height = this.pager.configs.get(paramInt % this.pager.pageCount).height;
        this.pager.setLayoutParams(localLayoutParams);
    }
}
