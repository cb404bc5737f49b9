/*
 * Background thread that sets headerReady, then posts message 4 every ~16 ms so RefreshHandler
 * turns the arrow toward 0. It stops when the rotation reaches 0 or headerReady is cleared.
 */
package unnamed;

import android.os.Message;

import com.jalsania.obnotix.util.widget.DSRefreshListView;

public final class RotateBackThread extends Thread
{
  private DSRefreshListView listView;

  public RotateBackThread(DSRefreshListView paramDSRefreshListView)
  {
    this.listView = paramDSRefreshListView;
  }

  @Override
  public final void run()
  {
    // This also ends a running RotateForwardThread, which loops only while the flag is false.
    this.listView.headerReady = true;
    while ((this.listView.headerReady) && (this.listView.arrowRotation > 0.0F))
    {
      try
      {
        sleep(16L);
      }
      catch (InterruptedException localInterruptedException)
      {
        localInterruptedException.printStackTrace();
      }
      Message localMessage = DSRefreshListView.getHandler(this.listView).obtainMessage();
      localMessage.what = 4;
      DSRefreshListView.getHandler(this.listView).sendMessage(localMessage);
    }
  }
}
