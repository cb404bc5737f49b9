/*
 * Turns a footer status into a ChatView action: 0 shows the answer and 2 recommends appreciation,
 * each also logging an analytics event, while 3 hides the adopt footer.
 */
package unnamed;

import com.jalsania.obnotix.comment.ChatView;

public class AdoptFooterAction {
	final ChatView chatView;

	public AdoptFooterAction(ChatView chatView) {
		this.chatView = chatView;
	}

	public void handleAction(int status) {
		switch (status) {
			case 0:
				ChatView.showAnswer(chatView);
				Analytics.onEvent(chatView.getContext(), "1326", "");
				break;
			case 2:
				ChatView.recommendAppreciate(chatView);
				Analytics.onEvent(chatView.getContext(), "1321", "");
				break;
			case 3:
				ChatView.getAdoptFooter(chatView).hide();
				break;
			// Status 1 and any unknown value fall through with no effect.
			default:
				break;
		}
	}
}
