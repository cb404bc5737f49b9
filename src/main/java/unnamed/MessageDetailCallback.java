/*
 * Fills MessageDetailActivity from a message-box reply: success appends the returned messages and
 * marks the module read, failure appends an empty list and reports the error.
 */
package unnamed;

import android.view.View;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.network.entity.MessageBoxBean;
import com.jalsania.obnotix.user.messagebox.MessageDetailActivity;

import java.util.ArrayList;

public final class MessageDetailCallback extends ErrorOnlyListener {

  private MessageDetailActivity activity;

  public MessageDetailCallback(MessageDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(XNetTag tag, String text, NetResponse response) {
    MessageBoxBean msgBean = (MessageBoxBean) response;

    activity.appendMessages(msgBean.value.msgMms, true);

    MessageDetailActivity.markModuleRead(activity);
    super.onSuccess(tag, text, response);
  }

  @Override
  public void onFailure(XNetTag tag, Throwable error) {
    activity.appendMessages(new ArrayList<>(), true);

    activity.reportLoadError(error);
    super.onFailure(tag, error);
    // Hidden last, after the base handler, so the empty view ends hidden on failure.
    activity.emptyView.setVisibility(View.GONE);
  }
}
