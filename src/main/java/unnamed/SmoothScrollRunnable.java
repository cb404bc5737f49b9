/*
 * Opens the list header step by step: each run adds 10 px of padding, capped at the refresh
 * offset, and reposts itself 5 ms later on the list's handler. On reaching the offset, on a touch,
 * or when started past it, it cancels its posts and calls setState(3).
 */
package unnamed;

import com.jalsania.obnotix.util.widget.DSRefreshListView;

public final class SmoothScrollRunnable
  implements Runnable
{
  private DSRefreshListView listView;
  private int offset;

  public SmoothScrollRunnable(DSRefreshListView paramDSRefreshListView, int paramInt)
  {
    this.listView = paramDSRefreshListView;
    this.offset = paramInt;
  }

  @Override
  public final void run()
  {
    if ((!DSRefreshListView.isTouching(this.listView)) && (this.offset <= DSRefreshListView.getRefreshOffset(this.listView)))
    {
      this.offset = (10 + this.offset);
      if (this.offset > DSRefreshListView.getRefreshOffset(this.listView))
        this.offset = DSRefreshListView.getRefreshOffset(this.listView);
      DSRefreshListView.applyHeaderPadding(this.listView, this.offset);
      DSRefreshListView.getHandler(this.listView).postDelayed(this, 5L);
      if (this.offset < DSRefreshListView.getRefreshOffset(this.listView))
        return;
    }
    // Example: an offset of 35 and a refresh offset of 40 give 40, so the post just made is
    // cancelled here.
    DSRefreshListView.getHandler(this.listView).removeCallbacks(this);
    this.listView.setState(3);
  }
}
