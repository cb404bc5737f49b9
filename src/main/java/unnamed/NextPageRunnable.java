/*
 * Moves a DSViewPager forward one page; without an adapter, or on the last page, it does nothing,
 * so repeated posts stop there.
 */
package unnamed;

import com.jalsania.obnotix.util.widget.DSViewPager;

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
    // The bound is the adapter's page count.
    if (this.pager.getAdapter() != null && i + 1 < this.pager.getAdapter().getCount())
      this.pager.setCurrentItem(i + 1);
  }
}
