/*
 * Handles adopt notifications from FileCache. The row with the same aId is adopted and the
 * question's adoptNum rises once, then an event carrying the question id is posted and the list
 * redraws.
 */
package unnamed;

import com.jalsania.obnotix.network.entity.Answer;

final class AnswerAdoptListener implements AnswerCallback{

	private AnswerListAdapter adapter;

	AnswerAdoptListener(AnswerListAdapter outer) {
		this.adapter = outer;
	}

	@Override
	public void onAnswer(Answer answer) {
		for (AnswerItem item : adapter.items) {
			if (item.answer.aId == answer.aId) {
				item.answer.adopt();
				if (adapter.question != null) {
					adapter.question.adoptNum++;
				}
				break;
			}
		}

		// The event is posted even when no row matched the aId.
		if (adapter.question != null) {
			EventMessage ev = new EventMessage(27, adapter.question.id);
			Notifier.getInstance().postEvent(ev);
		}
		adapter.notifyDataSetChanged();
	}
	
}
