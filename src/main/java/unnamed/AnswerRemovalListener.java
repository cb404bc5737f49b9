/*
 * Handles answer deletion for MyAnswerActivity. It logs an analytics event when deletion starts.
 * When deletion completes, it removes the matching answer, refreshes the adapter and resyncs
 * answerCount.
 */
package unnamed;

import com.jalsania.obnotix.network.entity.Answer;
import com.jalsania.obnotix.user.MyAnswerActivity;

public final class AnswerRemovalListener implements AnswerActionListener2 {
	private MyAnswerActivity activity;

	public AnswerRemovalListener(MyAnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAnswerDeleting() {
		Analytics.onEvent(this.activity, "3402", "");
	}

	@Override
	public final void onAnswerDeleted(Answer deleted) {
		int count = this.activity.answers.size();

		for(int i = 0; i < count; ++i) {
			Answer answer = this.activity.answers.get(i);
			if(answer.aId == deleted.aId) {
				// Returning right after the removal keeps the cached count from indexing past the
				// shortened list, and only the first answer with that aId is removed.
				this.activity.answers.remove(i);
				MyAnswerActivity.getAdapter(this.activity).notifyDataSetChanged();
				this.activity.answerCount = this.activity.answers.size();
				return;
			}
		}

	}
}
