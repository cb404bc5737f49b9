/*
 * Posts an answer to the server: it logs event 1303 and sends the question id, text, image URL,
 * voice URL and voice length, and AnswerSubmitCallback handles the reply.
 */
package unnamed;

import android.content.Context;

import com.jalsania.obnotix.network.entity.Answer;

public final class AnswerSubmitTask implements Task {

    final AnswerComponents owner;
    public Answer answer;
    Context context;

    public AnswerSubmitTask(AnswerComponents answerComponents, Context context) {
        this.owner = answerComponents;
        this.context = context;
    }

    @Override
    public final void run() {
        Analytics.onEvent(context, "1303", "");
        // answer and answer.voice must be assigned before run, because their fields are read here
        // without null checks.
        ObnotixApi.postAnswer(new TipsXNetTag("SEND_ANSWER", context), answer.qId, answer.content, answer.imgUrl, answer.voice.voiceUrl, answer.voice.voiceSeconds, new AnswerSubmitCallback(this));
    }

}
