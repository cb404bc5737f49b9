/*
 * Posts a chat as a reply to an answer and reports the result through AnswerSendCallback. The
 * request carries the answer's question and answer ids plus the chat's text, image URL and audio
 * URL.
 */
package unnamed;

import android.content.Context;

import com.jalsania.obnotix.network.entity.Answer;
import com.jalsania.obnotix.network.entity.Chat;

public final class AnswerSendTask implements Task {
    private Context context;

    /**
     * The constructor does not set chat or answer; the caller assigns them before run.
     */
    public Chat chat;
    public Answer answer;

    VipAnswerCallback callback;
    public AnswerSendTask(ChatSendManager chatSendManager, Context context, VipAnswerCallback vipAnswerCallback) {
        this.context = context;
        this.callback = vipAnswerCallback;

    }

    @Override
    public void run() {
        // With no answer set, nothing is posted and no callback fires; when answer is set, chat
        // must be non-null or getContent throws.
        if (this.answer != null)
            ObnotixApi.addReply(new TipsXNetTag("SEND_ANSWER", context),
                    new AnswerSendCallback(this),
                    this.answer.qId, this.answer.aId, this.chat.getContent(), this.chat.getImageUrl(), this.chat.getAudioUrl());

    }
}
