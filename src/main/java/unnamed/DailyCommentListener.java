/*
 * Handles pull-up on the comment list by requesting the next 10 comments of the current daily
 * item, starting at the activity's offset; pull-down refresh does nothing.
 */
package unnamed;

import com.jalsania.obnotix.daily.comment.DailyCommentActivity;
import com.jalsania.obnotix.util.widget.DSRefreshListView;

/**
 * 上拉监听
 * 
 */
public final class DailyCommentListener implements RefreshListener4 {
	private DailyCommentActivity activity;

	public DailyCommentListener(DailyCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh(DSRefreshListView listView) {
	}

	@Override
	public final void onLoadMore(DSRefreshListView listView) {
		ObnotixApi.getDailyComments(new TipsXNetTag("NET_GET_DAILY_COMMENT", activity), activity, this.activity.dailyId, this.activity.offset, 10);
	}
}
