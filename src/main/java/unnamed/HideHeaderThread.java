/*
 * Background thread that raises the list header 10 px per step until its top padding reaches minus
 * the header height. It posts message 0 to the list's handler after each step and message 3 once
 * done; RefreshHandler applies the offset for 0 and sets state 0 for 3.
 */
package unnamed;

import android.os.Message;

import com.jalsania.obnotix.util.widget.DSRefreshListView;

public final class HideHeaderThread extends Thread
{
  private DSRefreshListView listView;

  public HideHeaderThread(DSRefreshListView paramDSRefreshListView)
  {
    this.listView = paramDSRefreshListView;
  }

  @Override
  public final void run()
  {
    // The condition re-reads the view's padding, so each step builds on what the handler has
    // applied.
    while (this.listView.headerView.getPaddingTop() > -DSRefreshListView.getHeaderHeight(this.listView))
    {
      DSRefreshListView.setHeaderOffset(this.listView, (float)(this.listView.headerView.getPaddingTop() - 10));
      Message localMessage1 = DSRefreshListView.getHandler(this.listView).obtainMessage();
      localMessage1.what = 0;
      DSRefreshListView.getHandler(this.listView).sendMessage(localMessage1);
      try
      {
        sleep(16L);
      }
      catch (InterruptedException localInterruptedException)
      {
        localInterruptedException.printStackTrace();
      }
    }
    Message localMessage2 = DSRefreshListView.getHandler(this.listView).obtainMessage();
    localMessage2.what = 3;
    DSRefreshListView.getHandler(this.listView).sendMessage(localMessage2);
  }
}
