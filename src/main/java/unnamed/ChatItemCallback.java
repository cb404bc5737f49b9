/*
 * Receives chat messages as plain Objects and ignores anything that is not a Chat. An attached
 * chat is added to the chat view with the flag true; a detached one has its text and local bitmap
 * passed to the view's presenter through showCameraResult, unless no presenter is set.
 */
package unnamed;

import com.jalsania.obnotix.comment.ChatView;
import com.jalsania.obnotix.network.entity.Chat;

public final class ChatItemCallback implements AnswerListener {
    private ChatView chatView;

	public ChatItemCallback(ChatView chatView) {
        this.chatView = chatView;
    }

	@Override
	public final void onAttach(Object msg) {
        if (msg instanceof Chat) {
            Chat chat = (Chat) msg;
			ChatView.addChat(chatView, chat, true);
        }
    }

	@Override
	public final void onDetach(Object msg) {
        if (msg instanceof Chat) {
            Chat chat = (Chat) msg;
			if (ChatView.getPresenter(chatView) == null) {
                return;
            }
			CommentChatPresenter inputBox = ChatView.getPresenter(chatView);
			String content = chat.getContent();
			chat.getAudioUrl();
			inputBox.showCameraResult(content, chat.getLocalBitmap());
        }
    }
}
