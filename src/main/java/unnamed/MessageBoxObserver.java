/*
 * Refreshes the message box badges when an EventMessage with what 0, 1 or 2 arrives; null data and
 * other values are ignored. Non-null data that is not an EventMessage would fail the cast.
 */
package unnamed;

import com.jalsania.obnotix.user.messagebox.MessageBoxFragment;

import java.util.Observable;
import java.util.Observer;

public final class MessageBoxObserver implements Observer {

  private MessageBoxFragment fragment;

  public MessageBoxObserver(MessageBoxFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void update(Observable observable, Object data) {
    if (data != null) {
      EventMessage eventMessage = (EventMessage) data;
      switch (eventMessage.what) {
        case 0:
        case 1:
          MessageBoxFragment.getMessageBoxView(fragment).refreshBadges();
          break;
        case 2:
          MessageBoxFragment.getMessageBoxView(fragment).refreshBadges();
          break;
      }
    }
  }
}
