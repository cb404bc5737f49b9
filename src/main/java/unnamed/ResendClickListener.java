/*
 * Retries a chat by setting its state back to 0, which makes its row unclickable. It then redraws
 * and reports the chat to FileCache as added.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.network.entity.Chat;

final class ResendClickListener implements View.OnClickListener {
    private final Chat chat;
    private ChatListAdapter adapter;

    ResendClickListener(ChatListAdapter ChatListAdapter, Chat chat) {
        this.adapter = ChatListAdapter;
        this.chat = chat;
    }

    @Override
    public final void onClick(View v) {
        this.chat.setState(0);
        this.adapter.notifyDataSetChanged();
        FileCache.notifyPageAdded(this.chat);
    }
}
