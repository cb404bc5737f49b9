/*
 * Updates the loaded question's hasMyAnswer flag each time an answer list arrives, and hides the
 * answer view when the answers are cleared.
 */
package unnamed;

import com.jalsania.obnotix.answer.AnswerActivityForOtherUser;

import java.util.List;

public final class OtherUserAnswerListener implements AnswerDataCallback2 {
    
    private AnswerActivityForOtherUser user;
    
    public OtherUserAnswerListener(AnswerActivityForOtherUser user) {
        this.user = user;
    }
    
    @Override
    public final void onAnswersLoaded(List<AnswerItem> answerItems) {
        if (AnswerActivityForOtherUser.getQuestion(user) != null) {
            // The flag is reset to false before the scan, so a list without a match clears a flag
            // set by an earlier load. With no question loaded, nothing changes.
            AnswerActivityForOtherUser.getQuestion(user).hasMyAnswer = false;
            // marks the question once an item of type 1 by the current user is found
            for (AnswerItem answerItem : answerItems) {
                // The item's uId is checked for null first, so equals is never called on null.
                if (answerItem.answer.uId != null
                        && answerItem.answer.uId.equals(UserManager.getInstance().getUser().uId)
                        && answerItem.type == 1) {
                    AnswerActivityForOtherUser.getQuestion(user).hasMyAnswer = true;
                    break;
                }
            }
        }
    }

    @Override
    public final void onCleared() {
        AnswerActivityForOtherUser.hideAnswerView(user);
    }
}
