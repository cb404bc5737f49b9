/*
 * After the superclass success handling runs, stores the returned user in UserManager and then
 * posts an event with code 3.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.network.entity.UserBean;

final class UserInfoCallback extends ErrorOnlyListener
{
  UserInfoCallback(UserInfoLoader userInfoLoader)
  {
  }

  @Override
  public final void onSuccess(XNetTag tag, String response, NetResponse result)
  {
    super.onSuccess(tag, response, result);
    UserBean userBean = (UserBean)result;
    UserManager.getInstance().setUser(userBean.value);
    EventMessage eventMessage = new EventMessage(3);
    Notifier.getInstance().postEvent(eventMessage);
  }
}
