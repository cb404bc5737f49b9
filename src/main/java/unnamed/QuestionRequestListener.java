package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.comment.ChatView;
import com.jalsania.obnotix.network.entity.QuestionBean;

/**
 * Request callback for the chat view. On success it stores the question, hands it to the chat
 * adapter and counts the load as finished. On failure it dismisses the loading dialog.
 */
public final class QuestionRequestListener extends XNetCallback {
    private ChatView chatView;

    public QuestionRequestListener(ChatView chatView) {
        this.chatView = chatView;
    }

    @Override
    public final void onSuccess(XNetTag xNetTag, String str, NetResponse netResponse) {
        super.onSuccess(xNetTag, str, netResponse);
        // Any other response type is ignored, so the question is never set and answers are never
        // loaded.
        if (netResponse instanceof QuestionBean) {
            ChatView.setQuestion(this.chatView, ((QuestionBean) netResponse).getQuestion());
            ChatView.getChatAdapter(this.chatView).setQuestion(ChatView.getQuestion(this.chatView));
            ChatView.refreshComments(this.chatView, true, false);
        }
    }

    @Override
    public final void onFailure(XNetTag xNetTag, Throwable th) {
        super.onFailure(xNetTag, th);
        ChatView.dismissLoading(this.chatView);
    }
}
