/*
 * Relays question load events to the other-user answer screen. The onAnswerAdded call at load
 * start is paired with an onAnswerRemoved call on success, error and finish. Success first reloads
 * cached answers, binds the header with false and updates the question owner. Going offline marks
 * the question deleted.
 */
package unnamed;

import com.jalsania.obnotix.answer.AnswerActivityForOtherUser;

public final class OtherUserActionListener implements QuestionListener {

    private AnswerActivityForOtherUser user;
    
    public OtherUserActionListener(AnswerActivityForOtherUser user) {
        this.user = user;
    }
    
    @Override
    public final void onLoadSuccess() {
        AnswerActivityForOtherUser.getAnswerView(user).loadCachedAnswers();
        AnswerActivityForOtherUser.getHeaderView(user).bindQuestion(false);
        user.updateQuestionOwner();
        user.onAnswerRemoved();
    }

    @Override
    public final void onLoadStarted() {
        user.onAnswerAdded();
    }

    @Override
    public final void onLoadError() {
        user.onAnswerRemoved();
    }
    
    @Override
    public final void onLoadFinished() {
        user.onAnswerRemoved();
    }
    
    @Override
    public final void onOffline() {
        AnswerActivityForOtherUser.markQuestionDeleted(user);
    }
}
