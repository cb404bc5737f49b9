/*
 * Observer that waits for an EventMessage whose what is 0. It then calls AppUtils.collectQuestion
 * with the stored activity, question and AnswerLauncher, and unregisters itself from Notifier so
 * it acts once.
 */
package unnamed;

import android.app.Activity;

import com.jalsania.obnotix.network.entity.Question;

import java.util.Observable;
import java.util.Observer;

public final class AnswerRouteObserver implements Observer {
	private final Activity activity;
	private final Question question;
	private final AnswerLauncher callback;

	public AnswerRouteObserver(Activity activity, Question question, AnswerLauncher callback) {
		this.activity = activity;
		this.question = question;
		this.callback = callback;
	}

	@Override
	public final void update(Observable observable, Object data) {
		if (data != null) {
			EventMessage message = (EventMessage) data;
			switch (message.what) {
				case 0:
					AppUtils.collectQuestion(activity, question, callback);
					// Unregistering here keeps a later event 0 from repeating the collect call.
					Notifier.getInstance().removeObserver(this);
					break;
				default:
					break;
			}
		}
	}
}
