/*
 * Sends a mark request with the opposite of the question's current hasMarked value and hands the
 * answer to QuestionCollectCallback together with the caller's AnswerLauncher.
 */
package unnamed;

import android.app.Activity;

import com.jalsania.obnotix.network.entity.Question;
import com.ccxz.dadsa.R;

/**
 * Collects or uncollects a question on the server, depending on its current marked state. The
 * local flag is flipped by QuestionCollectCallback only after the server has answered.
 */
public final class QuestionLauncher {

    public static void launch(Activity activity, Question question, AnswerLauncher callback) {
        MessageTask task = new MessageTask("NET_MARK_QUESTION", activity, R.string.text_please_wait);
        // Negating the flag turns a marked question into an uncollect request and an unmarked one
        // into a collect request.
        ObnotixApi.markQuestion(task, !question.hasMarked, question.id,
                new QuestionCollectCallback(question, activity, callback));
    }
}
