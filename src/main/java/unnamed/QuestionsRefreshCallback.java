/*
 * Callback for refresh requests. It binds the OnesQuestionsBean response with false rather than
 * the true used by QuestionsLoadCallback, and when the request ends it sends the list view's
 * loading message.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.network.entity.OnesQuestionsBean;
import com.jalsania.obnotix.user.MyQuestionActivity;

/**
 * 刷新问题列表的回调
 */
public final class QuestionsRefreshCallback extends ErrorOnlyListener {
	private MyQuestionActivity activity;

	public QuestionsRefreshCallback(MyQuestionActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onSuccess(XNetTag requestTag, String url, NetResponse response) {
		super.onSuccess(requestTag, url, response);
		OnesQuestionsBean temp = (OnesQuestionsBean) response;
		// 绑定数据
		this.activity.bindQuestions(temp, false);
	}

	@Override
	public final void onFinish(XNetTag requestTag) {
		// The base onFinish is skipped, so ending the request runs only this list view message.
		this.activity.listView.sendLoadingMessage();
	}
}
