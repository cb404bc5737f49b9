/*
 * Updates a chat row's send state when FileCache reports a send result: finish sets state 2, fail
 * sets 3 with an error message, cancel sets 1 with the reply-now time text, and start does
 * nothing. Each handler ignores data that is not a Chat and redraws the list even when no row
 * matched.
 */
package unnamed;

import com.jalsania.obnotix.network.entity.Chat;
import com.ccxz.dadsa.R;

final class ChatSendStateObserver implements AnswerActionListener {
	private ChatListAdapter2 adapter;

	ChatSendStateObserver(ChatListAdapter2 adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onFinish(Object data) {
		if (data instanceof Chat) {
			Chat answer = (Chat) data;
			// Scans from the newest row down and changes only the first row with the same send id
			// not already in the target state; for send ids [5, 7, 5] a fail for 5 changes index
			// 2, or index 0 if index 2 is already 3.
			for (int i = adapter.chats.size() - 1; i >= 0; i--)
				if ((adapter.chats.get(i).getSendId() == answer.getSendId()) &&
						(adapter.chats.get(i).getState() != 2)) {
					adapter.chats.get(i).setState(2);
					break;
				}
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public final void onFail(Object data, String error) {
		if (data instanceof Chat) {
			Chat answer = (Chat) data;
			for (int i = adapter.chats.size() - 1; i >= 0; i--)
				if ((adapter.chats.get(i).getSendId() == answer.getSendId()) &&
						(adapter.chats.get(i).getState() != 3)) {
					adapter.chats.get(i).setState(3);
					adapter.chats.get(i).setNoneNetWorkErrorMsg(adapter.context.getString(R.string.text_click_ro_edit_hint, error));
					break;
				}
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public final void onStart(Object arg0) {
	}

	@Override
	public final void onCancel(Object arg0) {
		if ((arg0 instanceof Chat)) {
			Chat answer = (Chat) arg0;
			for (int i = adapter.chats.size() - 1; i >= 0; i--)
				if ((adapter.chats.get(i).getSendId() == answer.getSendId()) &&
						(adapter.chats.get(i).getState() != 1)) {
					adapter.chats.get(i).setState(1);
					adapter.chats.get(i).setSubTimeString(R.string.text_comment_replay_now_time);
					break;
				}
			adapter.notifyDataSetChanged();
		}
	}
}
