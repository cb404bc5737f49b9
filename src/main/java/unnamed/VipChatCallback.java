/*
 * Handles the chat-with-question-and-answer request. A success binds the response to the activity
 * and caches it under a key built from the question id, but only when the response is a
 * VipChatWithQuestionAnswerBean. A failure, after the base handling, reacts to two result codes.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.answer.teacher.VIPAnswerActivity;
import com.jalsania.obnotix.network.entity.VipChatWithQuestionAnswerBean;

public final class VipChatCallback extends XNetCallback {
	
	private VIPAnswerActivity activity;
	
	public VipChatCallback(VIPAnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(XNetTag tag, String content, NetResponse response) {
		//绑定UI
		if (response instanceof VipChatWithQuestionAnswerBean) {
			VIPAnswerActivity.bindChatData(activity, (VipChatWithQuestionAnswerBean)response);
			CacheUtil.putObject("GET_CHAT_WITH_Q_A" + VIPAnswerActivity.getQuestionId(activity), response);
		}
	}
	
	@Override
	public void onFailure(XNetTag tag, Throwable error) {
		super.onFailure(tag, error);
		ResultException e = (ResultException) error;
		// Codes other than these two get only the base class's failure handling.
		if (e.getCode() == -547) {
			VIPAnswerActivity.sendRefreshEvent(activity);
			VIPAnswerActivity.openAnswerPage(activity);
		} else if ((e.getCode() == -1001)) {
			VIPAnswerActivity.hideAnswerViews(activity);
		}
	}
}
