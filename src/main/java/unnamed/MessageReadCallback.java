/*
 * After a successful read mark, zeroes the module's message count on the local user and posts
 * event 2, a value MessageBoxObserver answers with refreshBadges.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.user.messagebox.MessageDetailActivity;

public final class MessageReadCallback extends ErrorOnlyListener {

  private MessageDetailActivity activity;

  public MessageReadCallback(MessageDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(XNetTag tag, String text, NetResponse response) {
    UserManager.getInstance().getUser().setMsgCount(activity.moduleId, 0);
    EventMessage eventMessage = new EventMessage(2);
    Notifier.getInstance().postEvent(eventMessage);
    super.onSuccess(tag, text, response);
  }
}
