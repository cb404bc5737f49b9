/*
 * Handles pull-to-refresh on the chat list: with no question loaded it lets the list run its
 * default refresh, otherwise it calls loadChatsPage with the view's current chat offset and 10.
 * Load-more events are ignored.
 */
package unnamed;

import com.jalsania.obnotix.comment.ChatView;
import com.jalsania.obnotix.util.widget.DSRefreshListView;

public final class ChatRefreshListener implements RefreshListener4 {
    private ChatView chatView;

    /**
     * 刷新事件的监听器
     */
    public ChatRefreshListener(ChatView chatView) {
		this.chatView = chatView;
    }

	@Override
	public final void onRefresh(DSRefreshListView listView) {
		if (ChatView.getQuestion(chatView) == null) {
			ChatView.getListView(chatView).runDefaultRefresh();
		} else {
			// 下拉刷新
			ChatView.loadChatsPage(chatView, ChatView.getChatOffset(chatView), 10, false, false);
        }
    }

	@Override
	public final void onLoadMore(DSRefreshListView listView) {
    }
}
