/*
 * Maps page navigation to the other-user screen. Going back calls onAnswerAdded; going forward
 * calls onAnswerRemoved and then has the answer view update its content type.
 */
package unnamed;

import com.jalsania.obnotix.answer.AnswerActivityForOtherUser;

public final class OtherUserNavigationListener implements AnswerPageListener {

    private AnswerActivityForOtherUser user;
    
    public OtherUserNavigationListener(AnswerActivityForOtherUser answerActivityForOtherUser) {
        this.user = answerActivityForOtherUser;
    }
    
    @Override
    public final void onPrevious() {
        user.onAnswerAdded();
    }
    

    @Override
    public final void onNext() {
        user.onAnswerRemoved();
        AnswerActivityForOtherUser.getAnswerView(user).updateContentType();
    } 
}
