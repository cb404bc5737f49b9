package unnamed;

import com.jalsania.obnotix.user.friend.FollowedView;
import com.jalsania.obnotix.util.widget.DSRefreshListView;

/**
 * Requests 21 items, one more than shown, so the callback can tell whether more remain.
 */
public final class FollowedRefreshListener implements RefreshListener4 {

  private FollowedView view;

  public FollowedRefreshListener(FollowedView view) {
    this.view = view;
  }

  @Override
  public void onRefresh(DSRefreshListView listView) {
    TipsXNetTag task = new TipsXNetTag("NET_TAG_FOLLOWED_REFRESH", view.getContext());
    // Asks from offset 0 so that a refresh reloads from the start; page is left alone, so a failed
    // refresh keeps the count of the rows still shown.
    ObnotixApi.getFollowedList(task, view.presenter, 0,
        21);
  }

  @Override
  public void onLoadMore(DSRefreshListView listView) {
    TipsXNetTag task = new TipsXNetTag("NET_TAG_FOLLOWED_MORE", view.getContext());
    // Continues from the offset set by the last success.
    ObnotixApi.getFollowedList(task, view.presenter, FollowedView.getPage(view),
        21);
  }
}
