package unnamed;

import com.jalsania.obnotix.util.widget.DSViewPager;

/**
 * Jumps the pager to a fixed page index.
 */
public final class SetPageRunnable
  implements Runnable
{
  private final int page;
  private DSViewPager pager;

  public SetPageRunnable(DSViewPager paramDSViewPager, int paramInt)
  {
    this.pager = paramDSViewPager;
    this.page = paramInt;
  }

  @Override
  public final void run()
  {
    // Indexes outside 0 to the adapter page count minus one are ignored.
    if ((this.page >= 0) && (this.pager.getAdapter() != null) && (this.page < this.pager.getAdapter().getCount()))
      this.pager.setCurrentItem(this.page);
  }
}
