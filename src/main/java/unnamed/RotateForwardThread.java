/*
 * Background thread that clears headerReady, then posts message 5 every ~16 ms so RefreshHandler
 * turns the arrow toward 180. It stops when the rotation reaches 180 or headerReady is set.
 */
package unnamed;

import android.os.Message;

import com.jalsania.obnotix.util.widget.DSRefreshListView;

public final class RotateForwardThread extends Thread
{
  private DSRefreshListView listView;

  public RotateForwardThread(DSRefreshListView paramDSRefreshListView)
  {
    this.listView = paramDSRefreshListView;
  }

  @Override
  public final void run()
  {
    // This also ends a running RotateBackThread, which loops only while the flag is true.
    this.listView.headerReady = false;
    while ((!this.listView.headerReady) && (this.listView.arrowRotation < 180.0F))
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
      localMessage.what = 5;
      DSRefreshListView.getHandler(this.listView).sendMessage(localMessage);
    }
  }
}
