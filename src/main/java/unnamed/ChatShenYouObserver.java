/*
 * Notifier observer that, for event code 12 only, sets shenYouState to 1 on the first answer chat
 * written by the logged-in user and redraws; other codes, null arguments and lists without such a
 * chat change nothing.
 */
package unnamed;

import com.jalsania.obnotix.network.entity.Chat;

import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;

final class ChatShenYouObserver implements Observer {
	private ChatListAdapter2 adapter;

	ChatShenYouObserver(ChatListAdapter2 adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void update(Observable arg0, Object arg1) {
		if (arg1 != null) {
			// Any non-null argument must be an EventMessage or the cast throws ClassCastException.
			int ww = ((EventMessage) arg1).what;
			switch (ww) {
			case 12:
				Iterator<Chat> iterator = adapter.chats.iterator();
				Chat chat;
				do {
					if (!iterator.hasNext())
						return;
					chat = iterator.next();
				} while (!chat.isAnswer() || !UserManager.getInstance().getUser().uId.equals(chat.getUserId()));
				chat.getAnswer().shenYouState = 1;
				adapter.notifyDataSetChanged();
				break;
			}
		}
	}
}
