package unnamed;

import com.jalsania.obnotix.user.friend.FollowingView;
import com.jalsania.obnotix.util.widget.DSRefreshListView;

/**
 * Requests 21 items, one past the page, to detect whether a next page exists.
 */
public final class FollowingRefreshListener implements RefreshListener4 {

  private FollowingView view;

  public FollowingRefreshListener(FollowingView view) {
    this.view = view;
  }

  @Override
  public void onRefresh(DSRefreshListView listView) {
    TipsXNetTag task = new TipsXNetTag("NET_TAG_FOLLOWING_REFRESH", view.getContext());
    // A refresh always asks again from offset 0; page is left alone, so a failed refresh keeps
    // the count of the rows still shown.
    ObnotixApi.getFollowingList(task, view.presenter, 0,
        21);
  }

  @Override
  public void onLoadMore(DSRefreshListView listView) {
    TipsXNetTag task = new TipsXNetTag("NET_TAG_FOLLOWING_MORE", view.getContext());
    ObnotixApi.getFollowingList(task, view.presenter, FollowingView.getPage(view),
        21);
  }
}
