package unnamed;

import android.view.ViewGroup;

import com.jalsania.obnotix.banner.AutoScrollViewPager;

public final class BannerPageChangeListener
    implements PageChangeListener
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
        // The page index may exceed itemCount for endless scrolling, so it is wrapped; e.g. index
        // 7 with 3 items maps to item 1.
        this.pager.indicator.setPageIndex(paramInt % this.pager.itemCount);
        AutoScrollViewPager.setInterval(this.pager, this.pager.items.get(paramInt % this.pager.itemCount).duration);
        ViewGroup.LayoutParams localLayoutParams = this.pager.getLayoutParams();
        // The pager height follows the selected item, so items of different heights resize the
        // banner.
        localLayoutParams.height = this.pager.items.get(paramInt % this.pager.itemCount).height;
        this.pager.setLayoutParams(localLayoutParams);
    }
}
