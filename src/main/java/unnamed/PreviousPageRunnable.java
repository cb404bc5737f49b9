/*
 * Moves a DSViewPager back one page; on page 0 or below it does nothing.
 */
package unnamed;

import com.jalsania.obnotix.util.widget.DSViewPager;

public final class PreviousPageRunnable
  implements Runnable
{
  private DSViewPager pager;

  public PreviousPageRunnable(DSViewPager paramDSViewPager)
  {
    this.pager = paramDSViewPager;
  }

  @Override
  public final void run()
  {
    int i = this.pager.getCurrentItem();
    if (i > 0)
      this.pager.setCurrentItem(i - 1);
  }
}
