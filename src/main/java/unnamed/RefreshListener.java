/*
 * Connects the refresh list view's gestures to MyQuestionActivity: pull to refresh calls refresh()
 * and load-more calls the static loadMore helper. Both ignore the view argument and use the
 * activity given at construction.
 */
package unnamed;

import com.jalsania.obnotix.user.MyQuestionActivity;
import com.jalsania.obnotix.util.widget.DSRefreshListView;

public final class RefreshListener implements RefreshListener4 {
	private MyQuestionActivity activity;

	public RefreshListener(MyQuestionActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onRefresh(DSRefreshListView view) {
		this.activity.refresh();
	}

	@Override
	public final void onLoadMore(DSRefreshListView view) {
		MyQuestionActivity.loadMore(this.activity);
	}
}
