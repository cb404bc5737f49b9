/*
 * Puts a chat back to state 0 on click, redraws the list so the row reflects the new state, and
 * then passes the chat to FileCache.notifyPageAdded.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.network.entity.Chat;

/**
 * 重发的监听器
 */
public final class ChatStateClickListener implements View.OnClickListener {

    private Chat chat;
    private ChatListAdapter2 adapter2;

    public ChatStateClickListener(ChatListAdapter2 adapter2,Chat chat) {
        this.adapter2 = adapter2;
        this.chat = chat;
    }

    @Override
    public final void onClick(View v) {

        // 重新设置状态
        chat.setState(0);
        // 刷新页面
        adapter2.notifyDataSetChanged();
        FileCache.notifyPageAdded(chat);
    }
}
