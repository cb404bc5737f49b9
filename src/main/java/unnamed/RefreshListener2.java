/*
 * Connects DSRefreshListView's pull and footer events to MessageDetailActivity's static loaders;
 * it keeps no state beyond the activity reference.
 */
package unnamed;

import com.jalsania.obnotix.user.messagebox.MessageDetailActivity;
import com.jalsania.obnotix.util.widget.DSRefreshListView;

/**
 * Pull refresh and load-more of the message detail list: a pull reloads the first page, the
 * footer fetches the next one.
 */
public final class RefreshListener2 implements RefreshListener4 {

  private MessageDetailActivity activity;

  public RefreshListener2(MessageDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRefresh(DSRefreshListView listView) {
    // loadMore asks for the first page again (offset 0) and replaces the list.
    MessageDetailActivity.loadMore(this.activity);
  }

  @Override
  public void onLoadMore(DSRefreshListView listView) {
    // refreshMessages asks from the number of messages already held: the next page.
    MessageDetailActivity.refreshMessages(this.activity);
  }
}
