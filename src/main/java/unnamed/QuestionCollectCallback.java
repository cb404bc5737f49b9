/*
 * Handles the result of a request that toggles whether a question is collected. On success it
 * flips hasMarked, posts event 25 or 26 with the question id and shows a matching toast, then
 * posts event 24. On failure it posts 25 when the error code is -529 and then, if an
 * AnswerLauncher was given, runs it.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.network.entity.Question;
import com.ccxz.dadsa.R;

public final class QuestionCollectCallback extends XNetCallback {
	private final Question question;
	private final Activity activity;
	private final AnswerLauncher callback;

	public QuestionCollectCallback(Question question, Activity activity, AnswerLauncher callback) {
		this.question = question;
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public final void onSuccess(XNetTag tag, String url, NetResponse response) {
		super.onSuccess(tag, url, response);
		// The flag flips only after the server succeeds, and its new value decides which event and
		// toast follow.
		question.hasMarked = !question.hasMarked;
		if (question.hasMarked) {
			Notifier.getInstance().postEvent(new EventMessage(25, question.id));
			Toast.makeText(activity, activity.getString(R.string.text_collect_success), Toast.LENGTH_SHORT)
					.show();
		} else {
			Notifier.getInstance().postEvent(
					new EventMessage(26, question.id));
			Toast.makeText(activity, activity.getString(R.string.text_collect_cancel_success),
					Toast.LENGTH_SHORT).show();
		}
		Notifier.getInstance().postEvent(new EventMessage(24));
	}

	@Override
	public final void onFailure(XNetTag tag, Throwable exception) {
		super.onFailure(tag, exception);
		// The cast requires every failure passed here to be a ResultException.
		if (((ResultException) exception).getCode() == -529) {
			Notifier.getInstance().postEvent(
					new EventMessage(25, question.id));
		}

		if (callback != null)
			callback.openAnswer();
	}
}
