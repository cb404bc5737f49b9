/*
 * Scrolls the chat list to its last row by selecting position count minus one, e.g. row 9 when the
 * adapter holds 10 items.
 */
package unnamed;

import com.jalsania.obnotix.comment.ChatView;

public final class ChatScrollToBottomTask implements Runnable {
    private ChatView chatView;

    public ChatScrollToBottomTask(ChatView chatView) {
		this.chatView = chatView;
    }

	@Override
	public final void run() {
		ChatView.getListView(chatView).setSelection(ChatView.getChatAdapter(chatView).getCount() - 1);
    }
}
