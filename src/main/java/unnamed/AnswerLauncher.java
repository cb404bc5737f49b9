/*
 * Holds an AnswerShareTask and, when openAnswer runs, hands that task's activity to
 * AnswerActivity.onQuestionDeleted.
 */
package unnamed;

import com.jalsania.obnotix.answer.AnswerActivity;

public class AnswerLauncher {

	public final AnswerShareTask host;

	public AnswerLauncher(AnswerShareTask host) {
		this.host = host;
	}

	public void openAnswer() {
		AnswerActivity.onQuestionDeleted(host.activity);
	}

}
