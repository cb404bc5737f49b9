/*
 * Requests the current user's info, tagging the request with "myinfo" plus the user id, with a
 * LoadUserInfoCallback that can refresh the presenter.
 */
package unnamed;

import android.content.Context;

public final class UserInfoLoader
{
  public ErrorOnlyListener callback = new UserInfoCallback(this);
  public UserFragmentPresenter presenter;

  public final void loadUserInfo(Context context)
  {
    ObnotixApi.getMyInfo(new TipsXNetTag("myinfo" + UserManager.getInstance().getUser().uId, context), new LoadUserInfoCallback(this, context));
  }
}
