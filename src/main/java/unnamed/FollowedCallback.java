/*
 * Handles replies to followed-list requests for FollowedView, keyed by tag name: a refresh tag
 * replaces the rows and any other tag appends them. After each reply the view's page becomes the
 * number of rows held, which serves as the next load offset, and hasMore copies the loading flag.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.network.entity.UserRelationShip;
import com.jalsania.obnotix.network.entity.UserRelationShipListBean;
import com.jalsania.obnotix.user.friend.FollowedView;

import java.util.ArrayList;

public final class FollowedCallback extends XNetCallback {

  private FollowedView view;

  public FollowedCallback(FollowedView view) {
    this.view = view;
  }

  @Override
  public void onFinish(XNetTag tag) {
    super.onFinish(tag);
    if ("NET_TAG_FOLLOWED_REFRESH".equals(tag.getName())) {
      // Refresh replies end the pull-down state; other replies end the load-more state.
      FollowedView.getListView(view).runDefaultRefresh();
    } else {
      FollowedView.getListView(view).sendLoadingMessage();
    }

    // page 0 means no rows are held yet, so the empty view is shown, as on failure below.
    if (FollowedView.getPage(view) == 0) {
      FollowedView.showEmpty(view);
    }
  }

  @Override
  public void onFailure(XNetTag tag, Throwable error) {
    super.onFailure(tag, error);
    if (FollowedView.getPage(view) == 0) {
      FollowedView.showEmpty(view);
    }
  }

  @Override
  public void onSuccess(XNetTag tag, String text, NetResponse response) {
    super.onSuccess(tag, text, response);
    boolean r = "NET_TAG_FOLLOWED_REFRESH".equals(tag.getName());
    UserRelationShipListBean userBean = (UserRelationShipListBean) response;

    if (userBean.value.userRelationShips == null) {
      userBean.value.userRelationShips = new ArrayList<UserRelationShip>();
    }

    // one item more than a page is requested; a full result means more pages exist
    if (userBean.value.userRelationShips.size() < 21) {
      FollowedView.setLoading(view, false);
    } else {
      // Example: 21 rows arrive, the 21st is dropped so 20 are shown, and loading stays true for
      // another page.
      userBean.value.userRelationShips.remove(userBean.value.userRelationShips.size() - 1);
      FollowedView.setLoading(view, true);
    }

    if (r) {
      FollowedView.getRelationShips(view).clear();
    }

    FollowedView.getRelationShips(view).addAll(userBean.value.userRelationShips);
    // Example: after a refresh of 20 and one more full page, page becomes 40.
    FollowedView.setPage(view, FollowedView.getRelationShips(view).size());
    FollowedView.setHasMore(view, FollowedView.isLoading(view));
    FollowedView.getAdapter(view).notifyDataSetChanged();
  }
}
