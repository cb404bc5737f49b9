/*
 * Handles replies to following-list requests for FollowingView; a refresh tag replaces the rows
 * and any other tag appends them. The view's page becomes the number of rows held, giving the
 * offset for the next load, and hasMore copies the loading flag.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.network.entity.UserRelationShip;
import com.jalsania.obnotix.network.entity.UserRelationShipListBean;
import com.jalsania.obnotix.user.friend.FollowingView;

import java.util.ArrayList;

public final class FollowingCallback extends XNetCallback {

  private FollowingView view;

  public FollowingCallback(FollowingView view) {
    this.view = view;
  }

  @Override
  public void onStart(XNetTag tag) {
    super.onStart(tag);
  }

  @Override
  public void onFinish(XNetTag tag) {
    // The list view's refresh or load-more state is ended first, and super.onFinish runs last.
    if ("NET_TAG_FOLLOWING_REFRESH".equals(tag.getName())) {
      FollowingView.getListView(view).runDefaultRefresh();
    } else {
      FollowingView.getListView(view).sendLoadingMessage();
    }

    if (FollowingView.getPage(view) == 0) {
      FollowingView.showEmpty(view);
    }
    super.onFinish(tag);
  }

  @Override
  public void onFailure(XNetTag tag, Throwable error) {
    // Failure only runs the base handler; the empty check lives in onFinish.
    super.onFailure(tag, error);
  }

  @Override
  public void onSuccess(XNetTag tag, String text, NetResponse response) {
    super.onSuccess(tag, text, response);
    boolean r = "NET_TAG_FOLLOWING_REFRESH".equals(tag.getName());
    UserRelationShipListBean userBean = (UserRelationShipListBean) response;

    if (userBean.value.userRelationShips == null) {
      userBean.value.userRelationShips = new ArrayList<UserRelationShip>();
    }

    // one item more than a page is requested; a full result means more pages exist
    if (userBean.value.userRelationShips.size() < 21) {
      FollowingView.setLoading(view, false);
    } else {
      // With 21 rows the extra one is dropped, 20 are shown and loading stays true; 15 rows mean
      // the end of the list.
      userBean.value.userRelationShips.remove(userBean.value.userRelationShips.size() - 1);
      FollowingView.setLoading(view, true);
    }

    if (r) {
      FollowingView.getRelationShips(view).clear();
    }

    FollowingView.getRelationShips(view).addAll(userBean.value.userRelationShips);
    FollowingView.setPage(view, FollowingView.getRelationShips(view).size());
    FollowingView.setHasMore(view, FollowingView.isLoading(view));
    FollowingView.getAdapter(view).notifyDataSetChanged();
  }
}
