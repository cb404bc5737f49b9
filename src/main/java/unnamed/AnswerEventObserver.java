/*
 * Observes app-wide events and updates the question held by AnswerActivity. Event 12 adds the
 * current user's id to the question and refreshes the adapter's support state. Events 25 and 26
 * set or clear hasMarked, but only when the event's object equals the question id. Null data and
 * any other code are ignored.
 */
package unnamed;

import com.jalsania.obnotix.answer.AnswerActivity;

import java.util.Observable;
import java.util.Observer;

public final class AnswerEventObserver implements Observer {

    private AnswerActivity activity;

    public AnswerEventObserver(AnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void update(Observable observable, Object data) {
        if (data == null) {
            return;
        }
        // The cast assumes every non-null notification is an EventMessage; any other type throws
        // ClassCastException here.
        EventMessage message = (EventMessage) data;
        switch (message.what) {
            case 12:
                if (AnswerActivity.getQuestion(activity) != null) {
                    AnswerActivity.getQuestion(activity).addShenyouId(UserManager.getInstance().getUser().uId);
                    AnswerActivity.getAnswerView(activity).getAnswerAdapter().refreshSupportState();
                }
                return;
            case 25:
                // As in case 12, the question is null-checked here.
                if (message.obj != null && AnswerActivity.getQuestion(activity) != null && AnswerActivity.getQuestion(activity).id.equals(message.obj)) {
                    AnswerActivity.getQuestion(activity).hasMarked = true;
                }
                return;
            case 26:
                // Only an event for this question clears the mark; events for other questions
                // leave it unchanged.
                if (message.obj != null && AnswerActivity.getQuestion(activity) != null && AnswerActivity.getQuestion(activity).id.equals(message.obj)) {
                    AnswerActivity.getQuestion(activity).hasMarked = false;
                    return;
                }
                return;
            default:
                break;
        }
    }

}
