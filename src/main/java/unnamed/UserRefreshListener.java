/*
 * Pull-to-refresh on the user screen reloads user info through the fragment's presenter; load-more
 * has nothing to load and does nothing.
 */
package unnamed;

import com.jalsania.obnotix.user.UserFragment;
import com.jalsania.obnotix.util.widget.DSRefreshListView;

public final class UserRefreshListener implements RefreshListener4{

  private UserFragment fragment;

  public UserRefreshListener(UserFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onLoadMore(DSRefreshListView refreshListView) {
  }

  @Override
  public void onRefresh(DSRefreshListView refreshListView) {
    UserFragment.getUserInfoPresenter(fragment).loadUserInfo(fragment.getActivity());
  }
}
