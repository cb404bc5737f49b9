/*
 * Observer that keeps the activity's question in step with app-wide events. A null argument is
 * ignored. Any other argument is cast to EventMessage and dispatched on its what code.
 */
package unnamed;

import com.jalsania.obnotix.comment.CommentChatActivity;

import java.util.Observable;
import java.util.Observer;

public final class CommentChatObserver implements Observer {
    private CommentChatActivity activity;

    public CommentChatObserver(CommentChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void update(Observable observable, Object obj) {
        if (obj != null) {
            EventMessage eventMessage = (EventMessage) obj;
            switch (eventMessage.what) {
                case 12:
                    // Code 12 adds the logged-in user's uId to the question's shenyou ids. It
                    // expects both a current question and a logged-in user to be present.
                    CommentChatActivity.getQuestion(this.activity).addShenyouId(UserManager.getInstance().getUser().uId);
                    return;
                case 25:
                    // Codes 25 and 26 set hasMarked to true or false only when the event carries
                    // an id equal to the current question's id. Events for other questions are
                    // ignored.
                    if (eventMessage.obj != null && CommentChatActivity.getQuestion(this.activity) != null
                            && CommentChatActivity.getQuestion(this.activity).id.equals(eventMessage.obj)) {
                        CommentChatActivity.getQuestion(this.activity).hasMarked = true;
                        return;
                    }
                    return;
                case 26:
                    if (eventMessage.obj != null && CommentChatActivity.getQuestion(this.activity) != null
                            && CommentChatActivity.getQuestion(this.activity).id.equals(eventMessage.obj)) {
                        CommentChatActivity.getQuestion(this.activity).hasMarked = false;
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }
}
