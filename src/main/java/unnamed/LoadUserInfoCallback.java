/*
 * Handles the response to a user-info request. On success it replaces the current user with the
 * returned one, tags analytics with that user's id and posts an event with code 3. On finish it
 * asks the attached presenter, if any, to refresh.
 */
package unnamed;

import android.content.Context;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.network.entity.User;
import com.jalsania.obnotix.network.entity.UserBean;

final class LoadUserInfoCallback extends ErrorOnlyListener
{
  private final Context context;
  private UserInfoLoader userInfoLoader;

  LoadUserInfoCallback(UserInfoLoader userInfoLoader, Context context)
  {
    this.userInfoLoader = userInfoLoader;
    this.context = context;
  }

  @Override
  public final void onFinish(XNetTag tag)
  {
    if (this.userInfoLoader.presenter != null)
      this.userInfoLoader.presenter.refresh();
    super.onFinish(tag);
  }

  @Override
  public final void onSuccess(XNetTag tag, String response, NetResponse result)
  {
    UserBean userBean = (UserBean)result;
    User user = userBean.value;
    // The user is stored before the event is posted, so anything reading UserManager in response
    // to the event sees the new user.
    UserManager.getInstance().setUser(userBean.value);
    Analytics.setUserId(this.context, String.valueOf(user.uId));
    Notifier.getInstance().postEvent(new EventMessage(3));
    super.onSuccess(tag, response, result);
  }
}
