/*
 * On a successful appreciate request, runs the base handling, marks the chat's answer as
 * appreciated, hides the adopt footer and calls loadChatsPage with 0, 1, false, true. Failures get
 * only the inherited handling.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.comment.ChatView;

public final class ChatAppreciateCallback extends XNetCallback {
    private ChatView chatView;

    public ChatAppreciateCallback(ChatView chatView) {
		this.chatView = chatView;
    }

    @Override
	public final void onSuccess(XNetTag xnetTag, String tag, NetResponse response) {
        super.onSuccess(xnetTag, tag, response);
        ChatView.getAnswer(chatView).appreciated = true;
        ChatView.getAdoptFooter(chatView).hide();

		ChatView.loadChatsPage(chatView, 0, 1, false, true);
    }
}
