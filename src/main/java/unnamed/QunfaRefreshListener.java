/*
 * Pull-to-refresh listener for the message detail screen. A refresh reloads the messages through
 * the activity's static reloadMessages, while load-more requests are ignored.
 */
package unnamed;

import com.jalsania.obnotix.qunfa.QunfaMessageDetailActivity;
import com.jalsania.obnotix.util.widget.DSRefreshListView;

/**
 * 消息列表刷新时发生
 */
public final class QunfaRefreshListener implements RefreshListener4
{
	private QunfaMessageDetailActivity activity;

	public QunfaRefreshListener(QunfaMessageDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onRefresh(DSRefreshListView listView)
	{
		QunfaMessageDetailActivity.reloadMessages(this.activity);
	}

	@Override
	public void onLoadMore(DSRefreshListView listView)
	{
	}
}
