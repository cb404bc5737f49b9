/*
 * Handles the question-details response. On success with a QuestionExsBean it stores the
 * response's questionEx list in the chat view and refreshes the comments with true, false; on
 * failure it dismisses the loading indicator after the base handling.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.comment.ChatView;
import com.jalsania.obnotix.network.entity.QuestionExsBean;

import java.util.ArrayList;

public final class ChatQuestionCallback extends XNetCallback {
    private ChatView chatView;

    /**
     * 请求后触发UI事件的监听器
     */
	public ChatQuestionCallback(ChatView chatView) {
		this.chatView = chatView;
    }

    @Override
	public final void onSuccess(XNetTag xnetTag, String tag, NetResponse response) {
        super.onSuccess(xnetTag, tag, response);

        // Responses of any other type get only the base handling.
        if (response instanceof QuestionExsBean) {
            QuestionExsBean bean = (QuestionExsBean) response;
            ChatView.setQuestionExs(chatView, bean.value.questionEx);
            // A response without a list is replaced by an empty ArrayList, so this path never
            // leaves the view's list null before the refresh.
            if (ChatView.getQuestionExs(chatView) == null) {
                ChatView.setQuestionExs(chatView, new ArrayList());
            }
            ChatView.refreshComments(chatView, true, false);
        }
    }

    @Override
	public final void onFailure(XNetTag xnetTag, Throwable cause) {
        super.onFailure(xnetTag, cause);
        ChatView.dismissLoading(chatView);
    }
}
