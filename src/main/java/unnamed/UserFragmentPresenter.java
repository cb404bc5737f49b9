/*
 * Lets callbacks act on the user fragment: refresh runs its list's default refresh, and
 * updateAvatar passes a new bitmap to the fragment's uploadAvatarLater.
 */
package unnamed;

import android.graphics.Bitmap;

import com.jalsania.obnotix.user.UserFragment;

public class UserFragmentPresenter
{
  final UserFragment fragment;

  public UserFragmentPresenter(UserFragment fragment)
  {
    this.fragment = fragment;
  }

  public void refresh()
  {
    UserFragment.getListView(this.fragment).runDefaultRefresh();
  }

  public void updateAvatar(Bitmap avatar)
  {
    this.fragment.uploadAvatarLater(avatar);
  }
}
