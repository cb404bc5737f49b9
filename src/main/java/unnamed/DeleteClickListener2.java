/*
 * Deletes a state-3 chat from the adapter. It removes the chat from the shared list, redraws, then
 * reports the removal to FileCache.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.network.entity.Chat;

final class DeleteClickListener2 implements View.OnClickListener {
    private final Chat chat;
    private ChatListAdapter adapter;

    DeleteClickListener2(ChatListAdapter ChatListAdapter, Chat chat) {
        this.adapter = ChatListAdapter;
        this.chat = chat;
    }

    @Override
    public final void onClick(View v) {
        this.adapter.chats.remove(this.chat);
        this.adapter.notifyDataSetChanged();
        FileCache.notifyPageRemoved(this.chat);
    }
}
