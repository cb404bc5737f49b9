/*
 * Callback for the initial question load. On success it binds the response to the activity with
 * true. On finish, after the base handling, it triggers the list view's default refresh whether
 * the request succeeded or failed.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.network.entity.OnesQuestionsBean;
import com.jalsania.obnotix.user.MyQuestionActivity;

/**
 * 从服务器加载问题的回调
 */
public final class QuestionsLoadCallback extends ErrorOnlyListener {
	private MyQuestionActivity activity;

	public QuestionsLoadCallback(MyQuestionActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onSuccess(XNetTag requestTag, String url, NetResponse response) {
		super.onSuccess(requestTag, url, response);
		// The cast assumes the request was issued with OnesQuestionsBean as its response type; any
		// other response type throws ClassCastException.
		OnesQuestionsBean temp = (OnesQuestionsBean) response;
		//  绑定数据
		this.activity.bindQuestions(temp, true);
	}

	@Override
	public final void onFinish(XNetTag requestTag) {
		super.onFinish(requestTag);
		this.activity.listView.runDefaultRefresh();
	}
}
