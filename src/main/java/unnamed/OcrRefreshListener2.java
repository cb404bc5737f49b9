/*
 * Connects pull-to-refresh on the OCR details list to its activity: a refresh reloads data through
 * the activity, and a load-more request asks the list view to send its loading message.
 */
package unnamed;

import com.jalsania.obnotix.user.messagebox.OCRMessageDetailsActivity;
import com.jalsania.obnotix.util.widget.DSRefreshListView;

public final class OcrRefreshListener2 implements RefreshListener4 {
	private OCRMessageDetailsActivity activity;

	public OcrRefreshListener2(OCRMessageDetailsActivity a) {
		this.activity = a;
	}

	@Override
	public final void onRefresh(DSRefreshListView listView) {
		OCRMessageDetailsActivity.reloadFromHost(this.activity);
	}

	@Override
	public final void onLoadMore(DSRefreshListView listView) {
		activity.listView.sendLoadingMessage();
	}
}
