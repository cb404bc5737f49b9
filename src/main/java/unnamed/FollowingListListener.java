package unnamed;

import com.jalsania.obnotix.user.following.FollowingActivity;
import com.jalsania.obnotix.util.widget.DSRefreshListView;

/**
 * Issues following-list requests for 21 items, one beyond the page size, so the response can
 * signal whether more exist.
 */
public final class FollowingListListener implements RefreshListener4 {
	private FollowingActivity activity;

	public FollowingListListener(FollowingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onRefresh(DSRefreshListView listView) {
		TipsXNetTag tag = new TipsXNetTag("NET_TAG_FOLLOWING_REFRESH", this.activity.getApplicationContext());
		// Refresh asks from offset 0 and leaves page alone, so a failed refresh keeps the count of
		// the rows still shown; load-more reuses the offset kept in page.
		ObnotixApi.getFollowingList(tag, this.activity.presenter, 0, 21);
	}

	@Override
	public final void onLoadMore(DSRefreshListView listView) {
		TipsXNetTag tag = new TipsXNetTag("NET_TAG_FOLLOWING_MORE", this.activity.getApplicationContext());
		ObnotixApi.getFollowingList(tag, this.activity.presenter, FollowingActivity.getPage(this.activity), 21);
	}
}
