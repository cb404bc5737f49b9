/*
 * Deletes one chat on click: removes it from the adapter's chats, redraws the list, then passes
 * the chat to FileCache.notifyPageRemoved.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.network.entity.Chat;

public final class ChatDeleteClickListener implements View.OnClickListener {

    private Chat chat;
    private ChatListAdapter2 adapter2;

    /**
     * 删除的监听器
     */
    public ChatDeleteClickListener(ChatListAdapter2 adapter2,Chat chat) {
        this.adapter2 = adapter2;
        this.chat = chat;
    }

    @Override
    public final void onClick(View v) {
        adapter2.chats.remove(chat);
        adapter2.notifyDataSetChanged();

        FileCache.notifyPageRemoved(chat);
    }

}
