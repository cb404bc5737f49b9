/*
 * Handles a refresh response for the my-answers list. It binds the MyAnswersBean with true and
 * ends the pull-to-refresh with runDefaultRefresh when the request finishes.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.network.entity.MyAnswersBean;
import com.jalsania.obnotix.user.MyAnswerActivity;

public final class MyAnswersRefreshListener extends ErrorOnlyListener {
	private MyAnswerActivity activity;

	public MyAnswersRefreshListener(MyAnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(XNetTag tag, String content, NetResponse response) {
		super.onSuccess(tag, content, response);
		MyAnswersBean bean = (MyAnswersBean)response;
		this.activity.bindAnswers(bean, true);
	}

	@Override
	public final void onFinish(XNetTag tag) {
		super.onFinish(tag);
		// Called after super.onFinish, so the parent's handling runs first.
		this.activity.listView.runDefaultRefresh();
	}
}
