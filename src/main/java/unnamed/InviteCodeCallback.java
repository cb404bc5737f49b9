/*
 * Handles the reply to an invite-code submission for InviteCodeActivity. Success marks the current
 * user as invited, returns RESULT_OK and finishes the activity; failure keeps it open and shows
 * the error's message.
 */
package unnamed;

import android.app.Activity;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.user.invitecode.InviteCodeActivity;

public final class InviteCodeCallback extends XNetCallback {

  private InviteCodeActivity activity;

  public InviteCodeCallback(InviteCodeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(XNetTag tag, String text, NetResponse response) {
    super.onSuccess(tag, text, response);
    UserManager.getInstance().getUser().isInvited = true;
    activity.setResult(Activity.RESULT_OK);
    activity.finish();
  }

  @Override
  public void onFailure(XNetTag tag, Throwable error) {
    super.onFailure(tag, error);
    InviteCodeActivity.showMessage(activity, error.getMessage());
  }
}
