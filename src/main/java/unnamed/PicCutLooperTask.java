/*
 * Turns the thread running it into a looper thread: it prepares a Looper, gives the crop view a
 * PicCutHandler bound to it, then blocks in the loop handling that handler's messages. The handler
 * must be set before loop because loop does not return while running, and prepare throws if the
 * thread already has a looper.
 */
package unnamed;

import android.os.Looper;

import com.jalsania.obnotix.util.widget.crop.PicCutFrameView;

public final class PicCutLooperTask implements Runnable
{
  PicCutFrameView cropView;

  public PicCutLooperTask(PicCutFrameView cropView)
  {
    this.cropView = cropView;
  }

  @Override
  public final void run()
  {
    Looper.prepare();
    PicCutFrameView.setHandler(this.cropView, new PicCutHandler(this));
    Looper.loop();
  }
}
