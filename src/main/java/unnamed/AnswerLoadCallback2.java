/*
 * Handles the result of loading an answer for a ChatView. On an AnswerBean response it stores the
 * answer on the view. If the chat adapter exists, it then gives the adapter the question, requests
 * 10 chats from the current chat offset, refreshes the comments and passes the answer to the
 * adapter. Other response types are ignored.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.comment.ChatView;
import com.jalsania.obnotix.network.entity.AnswerBean;

/**
 * 回答加载回调
 */
public final class AnswerLoadCallback2 extends XNetCallback {

    /** view */
    private ChatView view;

    /**
     * 创建一个加载回答的回调
     *
     * @param view view
     */
    public AnswerLoadCallback2(ChatView view) {
        this.view = view;
    }

    @Override
    public final void onSuccess(XNetTag tag, String url, NetResponse response) {
        super.onSuccess(tag, url, response);
        if (response instanceof AnswerBean) {
            AnswerBean bean = (AnswerBean) response;
            ChatView.setAnswer(view, bean.getAnswer());
            // Without an adapter the answer is still kept on the view, but no chats are requested.
            if (ChatView.getChatAdapter(view) != null) {
                ChatView.getChatAdapter(view).setQuestion(ChatView.getQuestion(view));
                ChatView.loadChatsPage(view, ChatView.getChatOffset(view), 10, true, false);
                ChatView.refreshComments(view, true, false);
                ChatView.getChatAdapter(view).setAnswer(ChatView.getAnswer(view));
            }
        }
    }

    @Override
    public final void onFailure(XNetTag tag, Throwable exception) {
        super.onFailure(tag, exception);
        // Unlike the comment load, this error closes the loading dialog but is not reported.
        ChatView.dismissLoading(view);
    }
}
