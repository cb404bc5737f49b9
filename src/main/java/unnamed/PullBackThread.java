/*
 * Background thread that moves the list header's offset up toward a target, posting message 0
 * after each ~16 ms step so RefreshHandler applies it as padding. A touch on the list ends the
 * loop early and skips the final message. Otherwise it posts 1 when getState is 2, and 2 in every
 * other state.
 */
package unnamed;

import android.os.Message;

import com.jalsania.obnotix.util.widget.DSRefreshListView;

public final class PullBackThread extends Thread
{
  private DSRefreshListView listView;

  public PullBackThread(DSRefreshListView paramDSRefreshListView)
  {
    this.listView = paramDSRefreshListView;
  }

  @Override
  public final void run()
  {
    // Target offset: the refresh height while refreshing, otherwise fully hidden
    int i = DSRefreshListView.getState(this.listView) == 2 ? DSRefreshListView.getRefreshOffset(this.listView) : -DSRefreshListView.getHeaderHeight(this.listView);
    // elapsedSinceMark in the loop is read against this mark, so step size follows elapsed time.
    this.listView.markLastTime();
    while ((!DSRefreshListView.isTouching(this.listView)) && (DSRefreshListView.getHeaderOffset(this.listView) > i))
    {
      long l = this.listView.elapsedSinceMark();
      if (DSRefreshListView.getHeaderOffset(this.listView) > DSRefreshListView.getRefreshOffset(this.listView))
      {
        // Above the refresh offset: a padding of 100, a refresh offset of 0 and 16 ms elapsed give
        // 100 - (int)(0.2 * 100 + 1) = 79.
        DSRefreshListView.setHeaderOffset(this.listView, (float)(this.listView.headerView.getPaddingTop() - (int)((float)l * 0.2F / 16.0F * (this.listView.headerView.getPaddingTop() - DSRefreshListView.getRefreshOffset(this.listView)) + 1.0F)));
        // Keeps this branch from overshooting below the refresh offset.
        if (DSRefreshListView.getHeaderOffset(this.listView) < DSRefreshListView.getRefreshOffset(this.listView))
          DSRefreshListView.setHeaderOffset(this.listView, (float)DSRefreshListView.getRefreshOffset(this.listView));
      }
      else
      {
        // Below the refresh offset, the header rises 10 px per 16 ms elapsed.
        DSRefreshListView.setHeaderOffset(this.listView, this.listView.headerView.getPaddingTop() - (float)l * 10.0F / 16.0F);
      }
      Message localMessage2 = DSRefreshListView.getHandler(this.listView).obtainMessage();
      localMessage2.what = 0;
      DSRefreshListView.getHandler(this.listView).sendMessage(localMessage2);
      try
      {
        sleep(16L);
      }
      catch (InterruptedException localInterruptedException)
      {
        localInterruptedException.printStackTrace();
      }
    }
    if (!DSRefreshListView.isTouching(this.listView))
    {
      Message localMessage1 = DSRefreshListView.getHandler(this.listView).obtainMessage();
      if (DSRefreshListView.getState(this.listView) == 2)
        localMessage1.what = 1;
      else
        localMessage1.what = 2;
      DSRefreshListView.getHandler(this.listView).sendMessage(localMessage1);
    }
  }
}
