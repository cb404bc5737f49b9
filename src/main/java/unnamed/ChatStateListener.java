/*
 * Applies send results reported through FileCache to the adapter's chats. On finish, fail and
 * cancel it finds the matching chat by send id, changes its state and redraws the list.
 * ChatListAdapter.getView turns the states set here into row click behaviour.
 */
package unnamed;

import com.jalsania.obnotix.network.entity.Chat;
import com.ccxz.dadsa.R;

final class ChatStateListener implements AnswerActionListener {
    private ChatListAdapter adapter;

    ChatStateListener(ChatListAdapter ChatListAdapter) {
        this.adapter = ChatListAdapter;
    }

    @Override
    public final void onStart(Object data) {
    }

    @Override
    public final void onFinish(Object data) {
        if (data instanceof Chat) {
            Chat chat = (Chat) data;

            // Searches from the newest entry backwards and stops at the first chat with the same
            // send id that is not yet in state 2, so at most one entry changes. For example,
            // matches at index 7 (already state 2) and index 4 result in index 4 being updated.
            for (int i = this.adapter.chats.size() - 1; i >= 0; i--) {
                if (this.adapter.chats.get(i).getSendId() == chat.getSendId() && this.adapter.chats.get(i).getState() != 2) {
                    this.adapter.chats.get(i).setState(2);
                    break;
                }
            }
            // The redraw runs even when no entry matched.
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onFail(Object data, String msg) {
        if (data instanceof Chat) {
            Chat chat = (Chat) data;

            for (int i = this.adapter.chats.size() - 1; i >= 0; i--) {
                if (this.adapter.chats.get(i).getSendId() == chat.getSendId() && this.adapter.chats.get(i).getState() != 3) {
                    this.adapter.chats.get(i).setState(3);
                    // The failure message is formatted into text_click_ro_edit_hint and stored on
                    // the entry.
                    this.adapter.chats.get(i).setNoneNetWorkErrorMsg(this.adapter.context.getString(R.string.text_click_ro_edit_hint, msg));
                    break;
                }
            }
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onCancel(Object data) {
        if (data instanceof Chat) {
            Chat chat = (Chat) data;

            for (int i = this.adapter.chats.size() - 1; i >= 0; i--) {
                if (this.adapter.chats.get(i).getSendId() == chat.getSendId() && this.adapter.chats.get(i).getState() != 1) {
                    this.adapter.chats.get(i).setState(1);
                    // Besides state 1, the entry gets the now-time sub-string and takes the
                    // reported chat's id.
                    this.adapter.chats.get(i).setSubTimeString(R.string.text_comment_replay_now_time);
                    this.adapter.chats.get(i).setId(chat.getId());
                    break;
                }
            }
            this.adapter.notifyDataSetChanged();
        }
    }
}
