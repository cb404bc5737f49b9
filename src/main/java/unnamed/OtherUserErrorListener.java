/*
 * Question callback for the other-user screen. A load appends the answers to its answer view, and
 * a failure goes to the error reporter with code "9006" and an empty extra.
 */
package unnamed;

import com.jalsania.obnotix.answer.AnswerActivityForOtherUser;

public final class OtherUserErrorListener implements QuestionCallback {
    
    private AnswerActivityForOtherUser user;
    
    public OtherUserErrorListener(AnswerActivityForOtherUser user) {
        this.user = user;
    }
    
    @Override
    public final void onLoaded() {
        AnswerActivityForOtherUser.getAnswerView(user).appendAnswers();
    }

    @Override
    public final void onLoadFailed(Throwable error) {
        ErrorReporter.report(error, "9006", "");
    }

}
