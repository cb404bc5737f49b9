package unnamed;

import com.jalsania.obnotix.user.followed.FollowedActivity;
import com.jalsania.obnotix.util.widget.DSRefreshListView;

/**
 * Issues followed-list requests for 21 items, one beyond the page size, so the response can signal
 * whether more exist.
 */
public final class FollowedListListener implements RefreshListener4 {
	private FollowedActivity activity;

	public FollowedListListener(FollowedActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onRefresh(DSRefreshListView listView) {
		TipsXNetTag tag = new TipsXNetTag("NET_TAG_FOLLOWED_REFRESH", this.activity.getApplicationContext());
        // Refresh asks from offset 0 and leaves page alone, so a failed refresh keeps the count of
        // the rows still shown; load-more reuses the offset kept in page.
        ObnotixApi.getFollowedList(tag, this.activity.refreshListener, 0, 21);
	}

	@Override
	public final void onLoadMore(DSRefreshListView listView) {
		TipsXNetTag tag = new TipsXNetTag("NET_TAG_FOLLOWED_MORE", this.activity.getApplicationContext());
		ObnotixApi.getFollowedList(tag, this.activity.refreshListener, FollowedActivity.getPage(this.activity), 21);
	}
}
