/*
 * Links chat entries to the answer input. Attaching a Chat sends it through the activity, and
 * detaching one puts its content back into the input in place of what was there. Entities that are
 * not Chat objects are ignored.
 */
package unnamed;

import com.jalsania.obnotix.answer.teacher.VIPAnswerActivity;
import com.jalsania.obnotix.network.entity.Chat;

public final class VipChatMessageListener implements AnswerListener {

	private VIPAnswerActivity activity;
	
	public VipChatMessageListener(VIPAnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAttach(Object entity) {
		if (entity instanceof Chat) {
			Chat ele = (Chat)entity;
			VIPAnswerActivity.sendChat(activity, ele);
		}
	}

	@Override
	public void onDetach(Object entity) {
		if (entity instanceof Chat) {
			Chat ele = (Chat)entity;
			VIPAnswerActivity.getInputView(activity).clearContent();
			VIPAnswerActivity.getInputView(activity).setContent(ele.getContent());
		}
	}
}
