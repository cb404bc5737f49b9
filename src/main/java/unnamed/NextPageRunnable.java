package unnamed;

import com.jalsania.obnotix.util.widget.DSViewPager;

/**
 * Advances the pager one page.
 */
public final class NextPageRunnable
  implements Runnable
{
  private DSViewPager pager;

  public NextPageRunnable(DSViewPager paramDSViewPager)
  {
    this.pager = paramDSViewPager;
  }

  @Override
  public final void run()
  {
    int i = this.pager.getCurrentItem();
    // The bound is the current child count, not the adapter count.
    if (i < this.pager.getChildCount())
      this.pager.setCurrentItem(i + 1);
  }
}
