/*
 * Applies notifications from an Observable to the other-user screen's question. Null data is
 * ignored. Other data is cast to EventMessage and dispatched on its what code: 12 adds the current
 * user's id and refreshes the adapter's support state, 25 and 26 set or clear hasMarked, and every
 * other code does nothing.
 */
package unnamed;

import com.jalsania.obnotix.answer.AnswerActivityForOtherUser;

import java.util.Observable;
import java.util.Observer;

public final class OtherUserEventObserver implements Observer {
    
    private AnswerActivityForOtherUser user;
    
    public OtherUserEventObserver(AnswerActivityForOtherUser user) {
        this.user = user;
    }
    
    @Override
    public final void update(Observable observable, Object data) {
        if (data != null) {
            // Every non-null notification must carry an EventMessage for this cast to succeed.
            EventMessage message = (EventMessage) data;
            switch (message.what) {
            case 12:
                // Code 12 does nothing while no question is loaded, and unlike 25 and 26 it does
                // not check the message object.
                if (AnswerActivityForOtherUser.getQuestion(user) != null) {
                    AnswerActivityForOtherUser.getQuestion(user).addShenyouId(UserManager.getInstance().getUser().uId);
                    AnswerActivityForOtherUser.getAnswerView(user).getAnswerAdapter().refreshSupportState();
                }
                break;
            case 25:
                // Codes 25 and 26 set or clear the marked flag only for the question whose id
                // equals obj, and only when a question is loaded.
                if (message.obj != null && AnswerActivityForOtherUser.getQuestion(user) != null
                        && AnswerActivityForOtherUser.getQuestion(user).id.equals(message.obj)) {
                    AnswerActivityForOtherUser.getQuestion(user).hasMarked = true;
                }
                break;
            case 26:
                if (message.obj != null && AnswerActivityForOtherUser.getQuestion(user) != null
                        && AnswerActivityForOtherUser.getQuestion(user).id.equals(message.obj)) {
                    AnswerActivityForOtherUser.getQuestion(user).hasMarked = false;
                }
                break;
            default:
                break;
            }
        }
    } 
}
