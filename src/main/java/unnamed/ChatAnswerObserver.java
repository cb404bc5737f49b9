/*
 * Reacts to an answer callback from FileCache by finding the first chat entry that holds the same
 * answer, marking that answer adopted and redrawing the list; with no match nothing changes and no
 * redraw happens.
 */
package unnamed;

import com.jalsania.obnotix.network.entity.Answer;
import com.jalsania.obnotix.network.entity.Chat;

import java.util.Iterator;

final class ChatAnswerObserver implements AnswerCallback {
	private ChatListAdapter2 adapter;

	ChatAnswerObserver(ChatListAdapter2 adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onAnswer(Answer answer) {
		Iterator<Chat> iterator = adapter.chats.iterator();
		Chat chat;
		do {
			if (!iterator.hasNext())
				return;
			chat = iterator.next();
		} while (!chat.isAnswer() || !chat.getAnswer().isSameAnswer(answer));
		chat.getAnswer().adopt();
		adapter.notifyDataSetChanged();
	}
}
