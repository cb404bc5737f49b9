/*
 * Task that sends the pending chat as a reply to an answer. run records analytics event 1303 and,
 * when an answer is set, posts the chat's text, recommendation, image and audio fields through
 * ObnotixApi.sendComment under the SEND_ANSWER tag. AnswerSendCallback2 handles the result using
 * this sender's chat, context and listener.
 */
package unnamed;

import android.content.Context;

import com.jalsania.obnotix.network.entity.Answer;
import com.jalsania.obnotix.network.entity.Chat;

/** 回答发送 */
public final class AnswerSender implements Task {

    /** 待发送的回答 */
    public Answer answer;

    /** 待发送的chat */
    public Chat chat;

    /** 监听器 */
    CommentChatPresenter listener;
    Context context;

    /**
     * 创建一个回答发送实例
     *
     * @param owner owner
     * @param context context
     * @param listener listener
     */
    public AnswerSender(ChatSendManager2 owner, Context context, CommentChatPresenter listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void run() {
        Analytics.onEvent(context, "1303", "");
        // answer and chat are public fields filled in before run. With answer null nothing is sent
        // and no callback fires; otherwise chat must be non-null.
        if (answer != null) {
            TipsXNetTag tag = new TipsXNetTag("SEND_ANSWER", context);
            AnswerSendCallback2 callback = new AnswerSendCallback2(this);
            int answerId = answer.getAnswerId();
            String uId = UserManager.getInstance().getUser().uId;
            ObnotixApi.sendComment(tag, callback, answerId, answer.getQuestionId(), chat.getContent(), chat.getRecommendId(), chat.getRecUserId(), chat.getRecUserName(), chat.getImageUrl(), chat.getAudioUrl(), chat.getAudioLength());
        }
    }
}
