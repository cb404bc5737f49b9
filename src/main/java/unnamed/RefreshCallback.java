/*
 * Result handler for a next-page request of the message detail list; both outcomes call
 * appendMessages so the list always leaves its loading state.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.network.entity.MessageBoxBean;
import com.jalsania.obnotix.user.messagebox.MessageDetailActivity;

import java.util.ArrayList;

/**
 * Appends the next page of a message module to the detail list.
 */
public final class RefreshCallback extends ErrorOnlyListener {

  private MessageDetailActivity activity;

  public RefreshCallback(MessageDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(XNetTag tag, String text, NetResponse response) {
    // The cast assumes the request was parsed into a MessageBoxBean; any other response type
    // throws ClassCastException.
    MessageBoxBean msgBean = (MessageBoxBean) response;
    activity.appendMessages(msgBean.value.msgMms, false);
    // The base handling runs after the messages have been appended.
    super.onSuccess(tag, text, response);
  }

  @Override
  public void onFailure(XNetTag tag, Throwable error) {
    // Nothing is appended; the list still leaves its loading state.
    activity.appendMessages(new ArrayList<>(), false);
    // The error is reported after the empty append, and the base failure handling runs last.
    activity.reportLoadError(error);
    super.onFailure(tag, error);
  }
}
