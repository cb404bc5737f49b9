/*
 * Handles a load-more response for the my-answers list. The parsed MyAnswersBean goes to
 * bindAnswers, and when the request finishes the list gets sendLoadingMessage.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.network.entity.MyAnswersBean;
import com.jalsania.obnotix.user.MyAnswerActivity;

public final class MyAnswersMoreListener extends ErrorOnlyListener {
	private MyAnswerActivity activity;

	public MyAnswersMoreListener(MyAnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(XNetTag tag, String content, NetResponse response) {
		super.onSuccess(tag, content, response);
		MyAnswersBean bean = (MyAnswersBean)response;
		// false marks a load-more; MyAnswersRefreshListener passes true for a refresh.
		this.activity.bindAnswers(bean, false);
	}

	@Override
	public final void onFinish(XNetTag tag) {
		this.activity.listView.sendLoadingMessage();
	}
}
