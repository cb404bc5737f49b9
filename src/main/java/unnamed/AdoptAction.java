/*
 * Submits an answer adoption. adopt(boolean) logs an analytics event, then sends a best-answer
 * request for the held answer's question and answer ids. The award type is 5 when selected is true
 * and 0 otherwise. Replies go to an AdoptResponseListener that wraps the caller's listener.
 */
package unnamed;

import android.content.Context;

import com.jalsania.obnotix.network.entity.Answer;

public class AdoptAction {
    final Context context;
    final Answer answer;
    final XNetListener listener;

    public AdoptAction(Context context, Answer answer, XNetListener listener) {
        this.context = context;
        this.answer = answer;
        this.listener = listener;
    }

    public void adopt(boolean selected) {
        Context context = this.context;
        Answer answer = this.answer;
        XNetListener listener = this.listener;
        // The wrapper passes every callback on to listener and adds its own handling on success.
        AdoptResponseListener responseListener = new AdoptResponseListener(listener, context, answer);
        int award_type;
        if (selected) {
            award_type = 5;
        } else {
            award_type = 0;
        }
        Analytics.onEvent(context, "1311", "");
        ObnotixApi.adoptBestAnswer (
                new TipsXNetTag("adopt", context),
                responseListener,
                answer.getQuestionId(),
                answer.getAnswerId(),
                award_type);
    }
}
