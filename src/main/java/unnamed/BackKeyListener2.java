/*
 * Lets a BasePopup close on the back key: only the key-down of KEYCODE_BACK calls the host's
 * delayed dismiss and is consumed, so the matching key-up and every other key pass through
 * unhandled.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

/**
 * {@link BasePopup}上返回键监听器实现类
 */
final class BackKeyListener2 implements View.OnKeyListener
{
  private BasePopup host;

  /**
   *
   * @param host container
   */
  BackKeyListener2(BasePopup host)
  {
    this.host = host;
  }

  @Override
  public final boolean onKey(View v, int keyCode, KeyEvent event)
  {
    boolean isReturnKey;

    if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK))
    {
      this.host.dismissWithDelay();
      isReturnKey = true;
    } else
    {
      isReturnKey = false;
    }
    return isReturnKey;
  }
}
