/*
 * Receives the delete menu's callbacks for the adapter. onAnswerDeleting dispatches a tick and
 * logs an event, and onAnswerDeleted removes the first row whose answer isSameAnswer the deleted
 * one, then redraws.
 */
package unnamed;

import com.jalsania.obnotix.network.entity.Answer;

final class AnswerActionHandler implements AnswerActionListener2 {
    private AnswerListAdapter handleDismiss;

    AnswerActionHandler(AnswerListAdapter outer) {
        this.handleDismiss = outer;
    }

	@Override
	public void onAnswerDeleting() {
		ListenerRegistry.dispatchTick(0);
		Analytics.onEvent(handleDismiss.context, "1320", "");
	}

	@Override
	public void onAnswerDeleted(Answer answer) {
        for (int i = 0, count = handleDismiss.items.size(); i < count; i ++) {
            if (handleDismiss.items.get(i).answer.isSameAnswer(answer)) {
                handleDismiss.items.remove(i);
                handleDismiss.notifyDataSetChanged();
                // Stopping here is required, because count was read before the removal and the
                // next index could run past the end.
                break;
            }
        }
	}

}
