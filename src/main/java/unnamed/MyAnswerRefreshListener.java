/*
 * Forwards the list's refresh and load-more callbacks to MyAnswerActivity's refresh and loadMore.
 */
package unnamed;

import com.jalsania.obnotix.user.MyAnswerActivity;
import com.jalsania.obnotix.util.widget.DSRefreshListView;

public final class MyAnswerRefreshListener implements RefreshListener4 {
	private MyAnswerActivity activity;

	public MyAnswerRefreshListener(MyAnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh(DSRefreshListView listView) {
		this.activity.refresh();
	}

	@Override
	public final void onLoadMore(DSRefreshListView listView) {
		// loadMore is reached through a static method that takes the activity, not through an
		// instance call.
		MyAnswerActivity.loadMore(this.activity);
	}
}
